/*
 * Creates a SquareRepositoryImpl from the Koin looked up in the calling scope, leaving the lookup
 * parameters unread; KoinInitializer binds it to SquareDataSource.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.SquareRepositoryImpl

internal object SingleDefinition02 : (Scope, ParametersHolder) -> SquareRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SquareRepositoryImpl {
        return SquareRepositoryImpl(scope.get<Koin>())
    }
}
