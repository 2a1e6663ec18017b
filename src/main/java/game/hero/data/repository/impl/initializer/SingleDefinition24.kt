/*
 * Creates a VideoUploadRepositoryImpl from the Koin looked up in the scope; KoinInitializer
 * registers it as the single answering lookups for VideoUploadService.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.upload3.VideoUploadRepositoryImpl

object SingleDefinition24 : (Scope, ParametersHolder) -> VideoUploadRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoUploadRepositoryImpl {
        return VideoUploadRepositoryImpl(scope.get<Koin>())
    }
}
