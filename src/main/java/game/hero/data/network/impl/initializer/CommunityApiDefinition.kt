/*
 * Resolves Retrofit from the scope and returns its generated CommunityApi implementation; it is
 * registered through single, so Koin caches the result for later lookups.
 */
package game.hero.data.network.impl.initializer

import app.network.api.CommunityApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object CommunityApiDefinition : Function2<KoinScope, ParametersHolder, CommunityApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): CommunityApi {
        return scope.get<Retrofit>().create(CommunityApi::class.java)
    }
}
