/*
 * Builds one FileUploadRepositoryImpl from the scope's Koin; KoinInitializer shares that single
 * across ImageUploadRepository and both ApkUploadService types it binds.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import upload.FileUploadRepositoryImpl

object SingleDefinition20 : (Scope, ParametersHolder) -> FileUploadRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileUploadRepositoryImpl {
        return FileUploadRepositoryImpl(scope.get<Koin>())
    }
}
