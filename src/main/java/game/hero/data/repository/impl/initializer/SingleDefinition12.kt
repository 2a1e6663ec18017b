/*
 * Builds a UserRepositoryImpl from the scope's Koin instance; KoinInitializer registers it as the
 * single bound to the UserRepository interface.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.UserRepositoryImpl

object SingleDefinition12 : (Scope, ParametersHolder) -> UserRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepositoryImpl {
        return UserRepositoryImpl(scope.get<Koin>())
    }
}
