/*
 * Applies the opposite of the given liked value, so ToggleLikeAction's flip shows at once.
 */
package game.hero.ui.holder.impl.detail.posts

internal class ToggleStateReducer(private val vm: PostsDetailVM, private val liked: Boolean) :
    (PostsDetailState) -> PostsDetailState {

    override operator fun invoke(state: PostsDetailState) = vm.applyLiked(state, !liked)
}
