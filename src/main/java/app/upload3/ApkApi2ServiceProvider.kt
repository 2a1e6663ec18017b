/*
 * Resolves an ApkApi2 from the stored Koin scope each time it is invoked, passing along the
 * optional qualifier and parameter supplier.
 */
package app.upload3

import app.network.api.ApkApi2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ApkApi2ServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ApkApi2 {
    override fun invoke(): ApkApi2 {
        return scope.get(ApkApi2::class, qualifier, parameters)
    }
}
