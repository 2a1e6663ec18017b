/*
 * Looks up ApkApi from the held Koin scope on every call, forwarding the optional qualifier and
 * lazily supplied parameters unchanged.
 */
package app.upload3

import app.network.api.ApkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApkApiServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ApkApi {
    override fun invoke(): ApkApi {
        return scope.get(ApkApi::class, qualifier, parameters)
    }
}
