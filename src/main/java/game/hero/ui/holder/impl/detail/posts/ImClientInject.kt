/*
 * Defers resolving an ImClient from a Koin scope until invoked, passing the stored qualifier and
 * parameter factory to each lookup.
 */
package game.hero.ui.holder.impl.detail.posts

import game.hero.lib.im.ImClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ImClientInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ImClient> {

    override operator fun invoke(): ImClient = scope.get(qualifier, parameters)
}
