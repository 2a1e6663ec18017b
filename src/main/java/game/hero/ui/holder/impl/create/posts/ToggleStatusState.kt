/*
 * Reducer that flips bottomType: ShowAllBottom becomes HiddenBottom, and HiddenBottom or any other
 * value becomes ShowAllBottom, so two calls from ShowAllBottom return to ShowAllBottom.
 */
package game.hero.ui.holder.impl.create.posts

internal object ToggleStatusState :
    (CreatePostsUiState) -> CreatePostsUiState {
    override fun invoke(state: CreatePostsUiState): CreatePostsUiState {
        val type = if (state.bottomType == CreatePostsUiState.BottomType.ShowAllBottom)
            CreatePostsUiState.BottomType.HiddenBottom else CreatePostsUiState.BottomType.ShowAllBottom
        return state.copy(bottomType = type)
    }
}
