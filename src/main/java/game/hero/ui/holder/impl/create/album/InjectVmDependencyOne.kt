/*
 * Looks up the AlbumService in a Koin scope on each call, passing the optional qualifier and
 * parameters straight through to the lookup.
 */
package game.hero.ui.holder.impl.create.album

import album.AlbumService
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InjectVmDependencyOne(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AlbumService {
    override fun invoke() = scope.get<AlbumService>(qualifier, parameters)
}
