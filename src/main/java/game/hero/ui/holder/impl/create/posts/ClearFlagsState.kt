/*
 * Reducer that nulls apkInfo, copying every other state field unchanged.
 */
package game.hero.ui.holder.impl.create.posts

internal object ClearFlagsState :
    (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        return state.copy(apkInfo = null)
    }
}
