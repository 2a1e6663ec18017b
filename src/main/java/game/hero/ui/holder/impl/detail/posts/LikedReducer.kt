/*
 * Copies a Boolean Async into the liked field, keeping the other state fields unchanged.
 */
package game.hero.ui.holder.impl.detail.posts

import com.airbnb.mvrx.Async

internal object LikedReducer : (PostsDetailState, Async<Boolean>) -> PostsDetailState {

    override operator fun invoke(
        state: PostsDetailState,
        likedAsync: Async<Boolean>,
    ) = state.copy(liked = likedAsync)
}
