/*
 * Constructs a PostsRepositoryImpl around the Koin resolved from the given scope; KoinInitializer
 * serves it for lookups of the PostsRepository interface.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.PostsRepositoryImpl

object SingleDefinition13 : (Scope, ParametersHolder) -> PostsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostsRepositoryImpl {
        return PostsRepositoryImpl(scope.get<Koin>())
    }
}
