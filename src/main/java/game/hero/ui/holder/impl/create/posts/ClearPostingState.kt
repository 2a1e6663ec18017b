/*
 * Reducer that nulls groupInfo, copying every other field, apkInfo included, unchanged.
 */
package game.hero.ui.holder.impl.create.posts

internal object ClearPostingState :
    (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        return state.copy(groupInfo = null)
    }
}
