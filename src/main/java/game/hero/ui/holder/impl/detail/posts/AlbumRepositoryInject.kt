/*
 * Defers resolving an AlbumRepository from a Koin scope until invoked, passing the stored
 * qualifier and parameter factory to each lookup.
 */
package game.hero.ui.holder.impl.detail.posts

import album.AlbumRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AlbumRepositoryInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AlbumRepository> {

    override operator fun invoke(): AlbumRepository = scope.get(qualifier, parameters)
}
