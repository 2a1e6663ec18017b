/*
 * Resolves an UpdateDao from a Koin scope on each invocation, so the lookup is deferred until the
 * caller first needs the DAO.
 */
package game.hero.data.repository

import game.hero.data.database.dao.UpdateDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class DaoInjectFunction(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UpdateDao {
    override fun invoke(): UpdateDao {
        // Every invoke repeats this lookup with the same qualifier and lazy parameters.
        return scope.get(
            clazz = UpdateDao::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
