/*
 * Reducer that empties videoList; images and every other field stay unchanged.
 */
package game.hero.ui.holder.impl.create.posts

internal object ResetListState :
    (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        return state.copy(videoList = emptyList())
    }
}
