/*
 * Builds a ChatRepositoryImpl with the scope's Koin instance; KoinInitializer binds it to
 * pd.PostsRepository, distinct from the PostsRepository bound elsewhere.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.ChatRepositoryImpl

object SingleDefinition16 : (Scope, ParametersHolder) -> ChatRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatRepositoryImpl {
        return ChatRepositoryImpl(scope.get<Koin>())
    }
}
