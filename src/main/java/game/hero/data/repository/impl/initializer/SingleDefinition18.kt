/*
 * Returns a VerifyRepositoryImpl constructed with the scope's Koin; KoinInitializer binds it to
 * app.telravia.SquareRepository for lookups of that type.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.VerifyRepositoryImpl

object SingleDefinition18 : (Scope, ParametersHolder) -> VerifyRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VerifyRepositoryImpl {
        return VerifyRepositoryImpl(scope.get<Koin>())
    }
}
