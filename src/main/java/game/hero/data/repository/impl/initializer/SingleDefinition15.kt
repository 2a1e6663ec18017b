/*
 * Produces an AuthRepositoryImpl from the Koin looked up in the scope; KoinInitializer exposes it
 * to callers that request a PostsFeedSource.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.AuthRepositoryImpl

object SingleDefinition15 : (Scope, ParametersHolder) -> AuthRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRepositoryImpl {
        return AuthRepositoryImpl(scope.get<Koin>())
    }
}
