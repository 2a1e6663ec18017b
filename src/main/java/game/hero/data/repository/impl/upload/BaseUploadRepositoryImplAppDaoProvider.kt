/*
 * Resolves an AppDao from the held Koin scope only when invoked, passing the stored qualifier and
 * optional parameter factory through to scope.get unchanged.
 */
package game.hero.data.repository.impl.upload

import game.hero.data.database.dao.AppDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class BaseUploadRepositoryImplAppDaoProvider(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> AppDao {
  override fun invoke(): AppDao {
    return scope.get<AppDao>(qualifier = qualifier, parameters = parameters)
  }
}
