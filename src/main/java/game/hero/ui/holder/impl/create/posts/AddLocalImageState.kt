/*
 * Reducer that appends one local image to the end of imageList, keeping earlier images and their
 * order.
 */
package game.hero.ui.holder.impl.create.posts

import game.hero.data.entity.common.CreateImageInfo

internal class AddLocalImageState(
    private val localImage: CreateImageInfo.LocalImg
) : (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        return state.copy(imageList = state.imageList + localImage)
    }
}
