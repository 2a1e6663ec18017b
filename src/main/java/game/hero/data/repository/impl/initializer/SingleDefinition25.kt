package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.upload3.PatchUploadRepositoryImpl

/**
 * Factory for the PatchUploadRepositoryImpl single; the Koin passed in is resolved from the
 * calling scope.
 */
object SingleDefinition25 : (Scope, ParametersHolder) -> PatchUploadRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PatchUploadRepositoryImpl {
        return PatchUploadRepositoryImpl(scope.get<Koin>())
    }
}
