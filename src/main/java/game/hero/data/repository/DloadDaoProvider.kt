/*
 * Acts as a no-argument factory for DloadDao, so it can be passed wherever a function returning
 * the DAO is expected.
 */
package game.hero.data.repository

import game.hero.data.database.dao.DloadDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class DloadDaoProvider(
    private val scope: Scope,
    private val qualifier: t7.a?,
    private val parameters: ParametersDefinition?,
) : () -> DloadDao {
    override fun invoke(): DloadDao {
        // Each call asks the Koin scope again, passing the optional qualifier and parameter
        // definition through unchanged.
        return scope.p(
            clazz = DloadDao::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
