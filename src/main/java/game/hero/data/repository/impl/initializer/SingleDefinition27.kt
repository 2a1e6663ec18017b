/*
 * Constructs a SearchRepositoryImpl, giving it the Koin resolved from the scope Koin supplies; the
 * lookup parameters are accepted but never read.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SearchRepositoryImpl

object SingleDefinition27 : (Scope, ParametersHolder) -> SearchRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepositoryImpl {
        return SearchRepositoryImpl(scope.get<Koin>())
    }
}
