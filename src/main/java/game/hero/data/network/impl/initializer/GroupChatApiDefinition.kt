/*
 * Creates the GroupChatApi service for Koin; response bodies are decoded by the converters
 * RetrofitDefinition registers, with the envelope converter tried first.
 */
package game.hero.data.network.impl.initializer

import app.network.api.GroupChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object GroupChatApiDefinition : Function2<KoinScope, ParametersHolder, GroupChatApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): GroupChatApi {
        return scope.get<Retrofit>().create(GroupChatApi::class.java)
    }
}
