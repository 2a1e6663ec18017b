/*
 * Koin definition returning a Retrofit-generated PostsApi; each invoke asks Retrofit for a new
 * proxy, but single keeps only the first.
 */
package game.hero.data.network.impl.initializer

import app.network.api.PostsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object PostsApiDefinition : Function2<KoinScope, ParametersHolder, PostsApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): PostsApi {
        return scope.get<Retrofit>().create(PostsApi::class.java)
    }
}
