/*
 * Returns a FileRepositoryImpl made with the Koin from the supplied scope; KoinInitializer binds
 * this single to the InstalledApkSource type.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.FileRepositoryImpl

object SingleDefinition14 : (Scope, ParametersHolder) -> FileRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileRepositoryImpl {
        return FileRepositoryImpl(scope.get<Koin>())
    }
}
