/*
 * Gets an ImClient from a Koin scope on every invocation, forwarding the saved qualifier and
 * optional parameters.
 */
package game.hero.data.repository

import game.hero.lib.im.ImClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectImClient(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ImClient> {
    /**
     * The lookup is deferred until the first invoke, so building this object needs no ImClient to
     * exist yet.
     */
    override fun invoke(): ImClient = scope.get(ImClient::class, qualifier, parameters)
}
