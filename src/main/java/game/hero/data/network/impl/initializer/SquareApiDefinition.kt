/*
 * Returns Retrofit's generated SquareApi implementation to Koin; its responses go through the
 * envelope converter or the plain Moshi converter chosen in RetrofitDefinition.
 */
package game.hero.data.network.impl.initializer

import app.network.api.SquareApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object SquareApiDefinition : Function2<KoinScope, ParametersHolder, SquareApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): SquareApi {
        return scope.get<Retrofit>().create(SquareApi::class.java)
    }
}
