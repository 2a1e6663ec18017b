/*
 * Creates a RankRepositoryImpl from the Koin resolved in the given scope; KoinInitializer
 * registers this single under the RankUserRepository interface.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.RankRepositoryImpl

object SingleDefinition17 : (Scope, ParametersHolder) -> RankRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RankRepositoryImpl {
        return RankRepositoryImpl(scope.get<Koin>())
    }
}
