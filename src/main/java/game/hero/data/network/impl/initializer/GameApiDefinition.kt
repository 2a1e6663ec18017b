/*
 * Koin definition producing GameApi, imported from the api package, through the container's
 * Retrofit, which generates the implementation from the interface.
 */
package game.hero.data.network.impl.initializer

import api.GameApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object GameApiDefinition : Function2<KoinScope, ParametersHolder, GameApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): GameApi {
        return scope.get<Retrofit>().create(GameApi::class.java)
    }
}
