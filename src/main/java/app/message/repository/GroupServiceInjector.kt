/*
 * Resolves an ImChatService from the held Koin scope on each call, forwarding the optional
 * qualifier and parameters; callers receive it as Any? and must cast.
 */
package app.message.repository

import app.im.ImChatService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GroupServiceInjector(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? = scope.get(
        ImChatService::class, qualifier, parameters
    )
}
