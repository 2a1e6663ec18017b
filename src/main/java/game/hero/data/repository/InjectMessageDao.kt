/*
 * Looks up a MessageDao in a Koin scope on each invocation, passing along the stored qualifier and
 * optional parameter factory.
 */
package game.hero.data.repository

import game.hero.data.database.dao.MessageDao

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectMessageDao(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MessageDao> {
    /**
     * Repeated calls go back to the scope, which decides whether they share one MessageDao or each
     * get a new one.
     */
    override fun invoke(): MessageDao = scope.get(MessageDao::class, qualifier, parameters)
}
