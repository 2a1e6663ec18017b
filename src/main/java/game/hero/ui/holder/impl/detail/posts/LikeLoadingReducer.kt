package game.hero.ui.holder.impl.detail.posts

/**
 * Applies the given liked value; ToggleLikeAction passes the toggled one, as ToggleStateReducer
 * applies, so the change holds while the request loads.
 */
internal class LikeLoadingReducer(private val vm: PostsDetailVM, private val liked: Boolean) :
    (PostsDetailState) -> PostsDetailState {

    override operator fun invoke(state: PostsDetailState) = vm.applyLiked(state, liked)
}
