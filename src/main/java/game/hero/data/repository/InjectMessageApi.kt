/*
 * Resolves a MessageApi from a Koin scope whenever it is invoked, applying the stored qualifier
 * and optional parameter factory.
 */
package game.hero.data.repository

import game.hero.data.network.api.MessageApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectMessageApi(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MessageApi> {
    /**
     * A null parameter factory resolves without injected parameters, and a missing definition
     * makes the call throw.
     */
    override fun invoke(): MessageApi = scope.get(MessageApi::class, qualifier, parameters)
}
