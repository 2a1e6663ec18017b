/*
 * Supplies ToppingApi to the container by asking the scope for Retrofit and wrapping the
 * interface; requests then run on the container's OkHttpClient.
 */
package game.hero.data.network.impl.initializer

import app.network.api.ToppingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object ToppingApiDefinition : Function2<KoinScope, ParametersHolder, ToppingApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ToppingApi {
        return scope.get<Retrofit>().create(ToppingApi::class.java)
    }
}
