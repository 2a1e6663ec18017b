/*
 * Replaces the local image in the state with the given one and always marks the state changed.
 */
package game.hero.ui.holder.impl.create.album

import game.hero.data.entity.common.CreateImageInfo

internal class SetLocalImageState(
    private val img: CreateImageInfo.LocalImg
) : (CreateAlbumState) -> CreateAlbumState {
    override fun invoke(state: CreateAlbumState) = state.copy(changed = true, localImage = img)
}
