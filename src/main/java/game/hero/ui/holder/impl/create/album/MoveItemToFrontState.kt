/*
 * Moves entries equal to the target to the front and marks the state changed; the stable sort
 * keeps all the other entries in their order.
 */
package game.hero.ui.holder.impl.create.album

import item.AlbumRef

internal class MoveItemToFrontState(
    private val target: AlbumRef
) : (CreateAlbumState) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState) = state.copy(
        changed = true,
        albums = state.albums.sortedWith(ByTargetFirstComparator(target)),
    )
}
