/*
 * Resolves a ConversationDao from a Koin scope each time it is invoked, using the stored qualifier
 * and optional parameter factory.
 */
package game.hero.data.repository

import game.hero.data.database.dao.ConversationDao

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectConversationDao(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ConversationDao> {
    /**
     * A null qualifier selects the default definition, and resolution throws if the scope has
     * none.
     */
    override fun invoke(): ConversationDao = scope.get(ConversationDao::class, qualifier, parameters)
}
