/*
 * Builds a HomeRepositoryImpl from the Koin resolved in the given scope; KoinInitializer binds
 * this single to ApkDloadService and IndexRepository.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.HomeRepositoryImpl

object SingleDefinition01 : (Scope, ParametersHolder) -> HomeRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeRepositoryImpl {
        return HomeRepositoryImpl(scope.get<Koin>())
    }
}
