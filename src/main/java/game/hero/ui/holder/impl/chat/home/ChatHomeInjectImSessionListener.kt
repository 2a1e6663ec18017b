/*
 * Resolves ImSessionListener from the held Koin scope with the optional qualifier and parameters
 * on each invocation, returning it as untyped Any.
 */
package game.hero.ui.holder.impl.chat.home

import app.renvera.ImSessionListener
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ChatHomeInjectImSessionListener(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return scope.get(ImSessionListener::class, qualifier, parameters)
    }
}
