/*
 * Reducer that replaces videoList with just this local video, discarding any earlier entries.
 */
package game.hero.ui.holder.impl.create.posts

import game.hero.data.entity.common.CreateVideoInfo

internal class SetLocalVideoState(
    private val local: CreateVideoInfo.Local
) : (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        return state.copy(videoList = listOf(local))
    }
}
