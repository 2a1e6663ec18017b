/*
 * Creates a ProfileRepositoryImpl, handing it the Koin instance resolved from the scope Koin
 * passes in; the ParametersHolder argument is never read.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ProfileRepositoryImpl

object SingleDefinition06 : (Scope, ParametersHolder) -> ProfileRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileRepositoryImpl {
        return ProfileRepositoryImpl(scope.get<Koin>())
    }
}
