/*
 * Wraps a Koin lookup of UploadLogApi in a function object, and every invoke performs a scope.get
 * call with the same qualifier and parameter factory.
 */
package game.hero.data.repository.impl.upload

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import uploadlog.UploadLogApi

class BaseUploadRepositoryImplUploadLogApiProvider(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> UploadLogApi {
  override fun invoke(): UploadLogApi {
    return scope.get<UploadLogApi>(qualifier = qualifier, parameters = parameters)
  }
}
