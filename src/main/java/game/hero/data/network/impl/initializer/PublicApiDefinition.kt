/*
 * Supplies PublicApi to Koin by resolving Retrofit in the given scope; if no Retrofit definition
 * is loaded, the get call throws.
 */
package game.hero.data.network.impl.initializer

import app.network.api.PublicApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object PublicApiDefinition : Function2<KoinScope, ParametersHolder, PublicApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): PublicApi {
        return scope.get<Retrofit>().create(PublicApi::class.java)
    }
}
