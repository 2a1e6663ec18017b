/*
 * Wraps a Koin scope lookup as a no-argument function, so an ApkApi is fetched only when this
 * function is called rather than at construction.
 */
package app.message.repository

import app.network.api.ApkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

// Obtains an ApkApi service instance from a Koin scope
private class ApkApiProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ApkApi {

    override fun invoke(): ApkApi {
        // The lookup runs again on every call; a null qualifier selects the unqualified
        // definition.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
