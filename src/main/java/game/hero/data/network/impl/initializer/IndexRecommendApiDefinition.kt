/*
 * Produces the IndexRecommendApi service from the container's Retrofit; creation waits for the
 * first lookup, so Retrofit and its dependencies are built only then.
 */
package game.hero.data.network.impl.initializer

import app.network.api.IndexRecommendApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object IndexRecommendApiDefinition : Function2<KoinScope, ParametersHolder, IndexRecommendApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): IndexRecommendApi {
        return scope.get<Retrofit>().create(IndexRecommendApi::class.java)
    }
}
