/*
 * Koin definition for ReplyApi, registered as a single in KoinInitializer, so one generated
 * implementation serves everything that injects it.
 */
package game.hero.data.network.impl.initializer

import app.network.api.ReplyApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object ReplyApiDefinition : Function2<KoinScope, ParametersHolder, ReplyApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ReplyApi {
        return scope.get<Retrofit>().create(ReplyApi::class.java)
    }
}
