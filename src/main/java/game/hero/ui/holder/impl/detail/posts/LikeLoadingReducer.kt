package game.hero.ui.holder.impl.detail.posts

/**
 * Applies the liked value read before the toggle, not its negation as ToggleStateReducer does.
 */
internal class LikeLoadingReducer(private val vm: PostsDetailVM, private val liked: Boolean) :
    (PostsDetailState) -> PostsDetailState {

    override operator fun invoke(state: PostsDetailState) = vm.applyLiked(state, liked)
}
