/*
 * Defers resolving ImClient from Koin until the function is invoked, using the scope, qualifier
 * and parameters captured when it was built.
 */
package game.hero.data.repository.impl.upload

import game.hero.lib.im.ImClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ImClientInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ImClient {

    override fun invoke(): ImClient {
        return scope.get(ImClient::class, qualifier, parameters)
    }
}
