/*
 * Resolves an ImUploadDao from the held Koin scope on every invoke, passing the stored qualifier
 * and optional parameter factory, so lookup is deferred until the dao is needed.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.database.dao.ImUploadDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ImUploadRepositoryImplDaoProvider(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> ImUploadDao {
  override fun invoke(): ImUploadDao {
    return scope.get<ImUploadDao>(qualifier = qualifier, parameters = parameters)
  }
}
