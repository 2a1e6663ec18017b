/*
 * Builds a TagRepositoryImpl with the Koin resolved from the scope argument; the ParametersHolder
 * is accepted for the function type but ignored.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.TagRepositoryImpl

object SingleDefinition08 : (Scope, ParametersHolder) -> TagRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagRepositoryImpl {
        return TagRepositoryImpl(scope.get<Koin>())
    }
}
