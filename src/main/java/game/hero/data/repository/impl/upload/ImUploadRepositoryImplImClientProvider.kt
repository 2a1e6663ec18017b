/*
 * Defers obtaining an ImClient until invoked, and then asks the held Koin scope for it using the
 * stored qualifier and optional parameter factory.
 */
package game.hero.data.repository.impl.upload

import game.hero.lib.im.ImClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ImUploadRepositoryImplImClientProvider(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> ImClient {
  override fun invoke(): ImClient {
    return scope.get<ImClient>(qualifier = qualifier, parameters = parameters)
  }
}
