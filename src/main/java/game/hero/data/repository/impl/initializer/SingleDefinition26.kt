/*
 * Builds an app.message.repository.ApkRepositoryImpl from the scope's Koin instance; whatever the
 * ParametersHolder carries is not consulted while constructing it.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.message.repository.ApkRepositoryImpl

object SingleDefinition26 : (Scope, ParametersHolder) -> ApkRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApkRepositoryImpl {
        return ApkRepositoryImpl(scope.get<Koin>())
    }
}
