/*
 * Copies a Boolean Async into topAsync through copy, keeping the other state fields unchanged.
 */
package game.hero.ui.holder.impl.detail.posts

import com.airbnb.mvrx.Async

internal object FlagReducer : (PostsDetailState, Async<Boolean>) -> PostsDetailState {

    override operator fun invoke(
        state: PostsDetailState,
        flagAsync: Async<Boolean>,
    ) = state.copy(topAsync = flagAsync)
}
