/*
 * Reducer that sets the state's album to the captured item with isFollowed flipped; the flip
 * ignores the album already held in the state.
 */
package game.hero.ui.holder.impl.detail.album

import model.AlbumInfo

internal class ToggleFollowStateUpdater(private val item: AlbumInfo) : (AlbumDetailState) -> AlbumDetailState {
    override fun invoke(setState: AlbumDetailState) = setState.copy(
        album = item.copy(isFollowed = !item.isFollowed)
    )
}
