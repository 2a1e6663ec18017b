/*
 * Koin definition for AuditApi; it needs only the container's Retrofit, whose create call returns
 * a generated implementation of the interface.
 */
package game.hero.data.network.impl.initializer

import app.network.api.AuditApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object AuditApiDefinition : Function2<KoinScope, ParametersHolder, AuditApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): AuditApi {
        return scope.get<Retrofit>().create(AuditApi::class.java)
    }
}
