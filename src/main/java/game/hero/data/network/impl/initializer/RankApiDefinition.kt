/*
 * Creates RankApi through the container's Retrofit; each method the interface declares becomes an
 * HTTP call against the configured base URL.
 */
package game.hero.data.network.impl.initializer

import app.network.api.RankApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object RankApiDefinition : Function2<KoinScope, ParametersHolder, RankApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): RankApi {
        return scope.get<Retrofit>().create(RankApi::class.java)
    }
}
