/*
 * Koin definition for UserSearchApi; it depends only on Retrofit, which in turn needs Moshi, an
 * OkHttpClient and the apiScheme and apiHost properties.
 */
package game.hero.data.network.impl.initializer

import app.network.api.UserSearchApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object UserSearchApiDefinition : Function2<KoinScope, ParametersHolder, UserSearchApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): UserSearchApi {
        return scope.get<Retrofit>().create(UserSearchApi::class.java)
    }
}
