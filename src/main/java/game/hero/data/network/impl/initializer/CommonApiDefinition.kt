/*
 * Koin definition for CommonApi; because it is created from the single Retrofit, its requests use
 * the base URL built from apiScheme and apiHost.
 */
package game.hero.data.network.impl.initializer

import app.network.api.CommonApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object CommonApiDefinition : Function2<KoinScope, ParametersHolder, CommonApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): CommonApi {
        return scope.get<Retrofit>().create(CommonApi::class.java)
    }
}
