/*
 * Defers resolving a ReplyToggleApi from a Koin scope until invoked, passing the stored qualifier
 * and parameter factory to each lookup.
 */
package game.hero.ui.holder.impl.detail.posts

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import reply.ReplyToggleApi

class ReplyToggleApiInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ReplyToggleApi> {

    override operator fun invoke(): ReplyToggleApi = scope.get(qualifier, parameters)
}
