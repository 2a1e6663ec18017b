/*
 * Produces a MessageRepositoryImpl from the scope's Koin instance; KoinInitializer registers it as
 * the single that answers lookups for the ImChatRepository interface.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.MessageRepositoryImpl

internal object SingleDefinition09 : (Scope, ParametersHolder) -> MessageRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageRepositoryImpl {
        return MessageRepositoryImpl(scope.get<Koin>())
    }
}
