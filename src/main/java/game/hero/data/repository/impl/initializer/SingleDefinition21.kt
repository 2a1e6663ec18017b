/*
 * Produces a TopRepositoryImpl from the Koin resolved in the given scope; KoinInitializer binds
 * this single to the post.top.PostTopService interface.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.TopRepositoryImpl

object SingleDefinition21 : (Scope, ParametersHolder) -> TopRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopRepositoryImpl {
        return TopRepositoryImpl(scope.get<Koin>())
    }
}
