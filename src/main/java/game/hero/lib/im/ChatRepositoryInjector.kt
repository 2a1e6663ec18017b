/*
 * Wraps a Koin scope as a function that resolves a ChatRepository on each invocation, using the
 * stored qualifier and parameters.
 */
package game.hero.lib.im

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import repository.ChatRepository

class ChatRepositoryInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ChatRepository {

    /**
     * Resolution happens on each call, not when the injector is built.
     */
    override fun invoke(): ChatRepository =
        scope.get(
            clazz = ChatRepository::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
