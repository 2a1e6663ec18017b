/*
 * Builds an ApkUploadRepositoryImpl around the Koin resolved from the scope; KoinInitializer
 * serves this single to anything asking for the UploadRepository interface.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.upload3.ApkUploadRepositoryImpl

internal object SingleDefinition05 : (Scope, ParametersHolder) -> ApkUploadRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApkUploadRepositoryImpl {
        return ApkUploadRepositoryImpl(scope.get<Koin>())
    }
}
