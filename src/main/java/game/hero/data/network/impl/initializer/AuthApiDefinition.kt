/*
 * Supplies AuthApi to Koin by asking the container's Retrofit to implement it, so its calls share
 * that Retrofit's base URL, converters and client.
 */
package game.hero.data.network.impl.initializer

import game.hero.data.network.api.AuthApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object AuthApiDefinition : Function2<KoinScope, ParametersHolder, AuthApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): AuthApi {
        return scope.get<Retrofit>().create(AuthApi::class.java)
    }
}
