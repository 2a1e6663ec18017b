/*
 * Looks up a DownloadRepository in a Koin scope each time it is invoked, as a no-argument
 * function.
 */
package game.hero.ui.holder.impl.apk

import download.DownloadRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("ClassName")
class InjectDownloadRepository(
    private val scope: Scope, private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DownloadRepository> {

    override fun invoke(): DownloadRepository {
        // The qualifier and parameters may be null, in which case the plain type binding is
        // requested.
        return scope.get(qualifier, parameters)
    }
}
