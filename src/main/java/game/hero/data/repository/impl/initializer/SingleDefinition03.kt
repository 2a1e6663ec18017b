/*
 * Produces a DloadRepositoryImpl from the scope's Koin instance and ignores any lookup parameters;
 * KoinInitializer exposes it through the DownloadRepository interface.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.DloadRepositoryImpl

object SingleDefinition03 : (Scope, ParametersHolder) -> DloadRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DloadRepositoryImpl {
        return DloadRepositoryImpl(scope.get<Koin>())
    }
}
