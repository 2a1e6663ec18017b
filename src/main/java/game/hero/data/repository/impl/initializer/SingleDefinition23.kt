/*
 * Returns an upload.UploadRepositoryImpl built around the Koin resolved from the scope; the
 * parameters argument takes no part in construction.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import upload.UploadRepositoryImpl

object SingleDefinition23 : (Scope, ParametersHolder) -> UploadRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadRepositoryImpl {
        return UploadRepositoryImpl(scope.get<Koin>())
    }
}
