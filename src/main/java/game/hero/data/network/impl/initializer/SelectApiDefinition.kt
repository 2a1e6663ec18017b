/*
 * Koin definition producing SelectApi from the shared Retrofit; Retrofit.create rejects a class
 * that is not an interface, so SelectApi must stay one.
 */
package game.hero.data.network.impl.initializer

import app.network.api.SelectApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object SelectApiDefinition : Function2<KoinScope, ParametersHolder, SelectApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): SelectApi {
        return scope.get<Retrofit>().create(SelectApi::class.java)
    }
}
