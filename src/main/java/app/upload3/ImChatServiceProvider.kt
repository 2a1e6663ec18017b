/*
 * Resolves ImChatService from the held Koin scope on each call, forwarding the stored qualifier
 * and optional parameter supplier.
 */
package app.upload3

import app.im.ImChatService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ImChatServiceProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ImChatService {
    override fun invoke(): ImChatService {
        return scope.get(ImChatService::class, qualifier, parameters)
    }
}
