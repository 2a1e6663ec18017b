/*
 * Returns a FollowRepositoryImpl built with the Koin fetched from the given scope; no lookup
 * parameter influences the result, as none is read.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.FollowRepositoryImpl

object SingleDefinition10 : (Scope, ParametersHolder) -> FollowRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FollowRepositoryImpl {
        return FollowRepositoryImpl(scope.get<Koin>())
    }
}
