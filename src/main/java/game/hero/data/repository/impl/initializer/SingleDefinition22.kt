/*
 * Constructs a repository.TopicRepositoryImpl with the Koin fetched from the supplied scope; any
 * ParametersHolder content is ignored during construction.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.TopicRepositoryImpl

object SingleDefinition22 : (Scope, ParametersHolder) -> TopicRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopicRepositoryImpl {
        return TopicRepositoryImpl(scope.get<Koin>())
    }
}
