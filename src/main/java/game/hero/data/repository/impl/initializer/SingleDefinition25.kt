package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.upload3.UloadPatchRepositoryImpl

/**
 * Factory for the UloadPatchRepositoryImpl single; the Koin passed in is resolved from the
 * calling scope.
 */
object SingleDefinition25 : (Scope, ParametersHolder) -> UloadPatchRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UloadPatchRepositoryImpl {
        return UloadPatchRepositoryImpl(scope.get<Koin>())
    }
}
