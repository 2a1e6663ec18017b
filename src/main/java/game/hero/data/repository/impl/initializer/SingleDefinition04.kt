/*
 * Returns a ReplyRepositoryImpl constructed with the Koin fetched from the supplied scope;
 * KoinInitializer registers it as a single bound to ReplyRepository.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.ReplyRepositoryImpl

object SingleDefinition04 : (Scope, ParametersHolder) -> ReplyRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReplyRepositoryImpl {
        return ReplyRepositoryImpl(scope.get<Koin>())
    }
}
