/*
 * Looks up a ConversationDao in the given Koin scope on every invocation, and hands the nullable
 * qualifier and parameter factory to scope.get as they are.
 */
package game.hero.data.repository

import game.hero.data.database.dao.ConversationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ConversationDaoProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ConversationDao> {
    override fun invoke(): ConversationDao {
        return scope.get(ConversationDao::class, qualifier, parameters)
    }
}
