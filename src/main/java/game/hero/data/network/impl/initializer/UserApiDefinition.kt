/*
 * Creates the UserApi service from the container's Retrofit when Koin first resolves it, and Koin
 * returns that same instance to later callers.
 */
package game.hero.data.network.impl.initializer

import app.network.api.UserApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object UserApiDefinition : Function2<KoinScope, ParametersHolder, UserApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): UserApi {
        return scope.get<Retrofit>().create(UserApi::class.java)
    }
}
