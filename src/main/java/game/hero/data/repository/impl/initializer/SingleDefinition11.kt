/*
 * Creates a SystemRepositoryImpl from the Koin resolved in the scope; KoinInitializer binds it to
 * TopicRepository, so lookups by that interface receive it.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.SystemRepositoryImpl

object SingleDefinition11 : (Scope, ParametersHolder) -> SystemRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemRepositoryImpl {
        return SystemRepositoryImpl(scope.get<Koin>())
    }
}
