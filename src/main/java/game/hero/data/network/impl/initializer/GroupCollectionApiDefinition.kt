/*
 * Koin definition for GroupCollectionApi: invoke runs inside a Koin scope, fetches the Retrofit
 * singleton there and hands back the proxy that Retrofit builds.
 */
package game.hero.data.network.impl.initializer

import app.network.api.GroupCollectionApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object GroupCollectionApiDefinition : Function2<KoinScope, ParametersHolder, GroupCollectionApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): GroupCollectionApi {
        return scope.get<Retrofit>().create(GroupCollectionApi::class.java)
    }
}
