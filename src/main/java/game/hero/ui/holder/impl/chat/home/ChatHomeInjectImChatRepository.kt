/*
 * Resolves ImChatRepository from the held Koin scope with the optional qualifier and parameters on
 * each invocation, returning it as untyped Any.
 */
package game.hero.ui.holder.impl.chat.home

import app.chat.data.ImChatRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ChatHomeInjectImChatRepository(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return scope.get(ImChatRepository::class, qualifier, parameters)
    }
}
