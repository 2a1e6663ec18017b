/*
 * Defers resolving ApkApi from Koin until the function is invoked, using the scope, qualifier and
 * parameters captured when it was built.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.network.api.ApkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApkApiInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ApkApi {
    override fun invoke(): ApkApi {
        return scope.get(ApkApi::class, qualifier, parameters)
    }
}
