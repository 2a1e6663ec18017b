/*
 * Resolves an AppDao from a Koin scope each time it is invoked, passing the stored qualifier and
 * parameter factory through unchanged.
 */
package game.hero.data.repository

import game.hero.data.database.dao.AppDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AppDaoProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AppDao> {
    override fun invoke(): AppDao {
        return scope.get(AppDao::class, qualifier, parameters)
    }
}
