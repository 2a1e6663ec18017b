/*
 * Koin definition that makes the ApiErrorApi service: it resolves the shared Retrofit from the
 * calling scope and lets Retrofit generate the interface's implementation.
 */
package game.hero.data.network.impl.initializer

import app.network.api.ApiErrorApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object ApiErrorApiDefinition : Function2<KoinScope, ParametersHolder, ApiErrorApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ApiErrorApi {
        return scope.get<Retrofit>().create(ApiErrorApi::class.java)
    }
}
