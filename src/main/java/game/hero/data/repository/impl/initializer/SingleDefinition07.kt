/*
 * Constructs an ImUploadRepositoryImpl from the Koin obtained through the given scope; parameters
 * supplied with the lookup play no part in construction.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.upload3.ImUploadRepositoryImpl

object SingleDefinition07 : (Scope, ParametersHolder) -> ImUploadRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImUploadRepositoryImpl {
        return ImUploadRepositoryImpl(scope.get<Koin>())
    }
}
