/*
 * Koin definition for StoreApi, the first entry in the module; list order does not matter, because
 * Koin builds singles on first request.
 */
package game.hero.data.network.impl.initializer

import app.network.api.StoreApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object StoreApiDefinition : Function2<KoinScope, ParametersHolder, StoreApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): StoreApi {
        return scope.get<Retrofit>().create(StoreApi::class.java)
    }
}
