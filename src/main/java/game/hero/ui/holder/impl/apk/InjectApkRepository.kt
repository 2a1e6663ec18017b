/*
 * Resolves an ApkRepository from the given Koin scope when invoked, wrapped as a no-argument
 * function.
 */
package game.hero.ui.holder.impl.apk

import apk.ApkRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("ClassName")
class InjectApkRepository(
    private val scope: Scope, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ApkRepository> {

    override fun invoke(): ApkRepository {
        // Nothing is cached here, so every call asks the scope again with the stored qualifier and
        // parameters.
        return scope.get(qualifier, parameters)
    }
}
