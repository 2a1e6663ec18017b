/*
 * Supplies an UploadApi on demand: each invoke calls get on the held Koin scope, so resolution
 * happens at first use rather than at construction.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.network.api.UploadApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class BaseUploadRepositoryImplUploadApiProvider(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> UploadApi {
  override fun invoke(): UploadApi {
    return scope.get<UploadApi>(qualifier = qualifier, parameters = parameters)
  }
}
