/*
 * Resolves PostsRepository from the held Koin scope with the optional qualifier and parameters on
 * each invocation, returning it as untyped Any.
 */
package game.hero.ui.holder.impl.chat.home

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import pd.PostsRepository

class ChatHomeInjectPostsRepository(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return scope.get(PostsRepository::class, qualifier, parameters)
    }
}
