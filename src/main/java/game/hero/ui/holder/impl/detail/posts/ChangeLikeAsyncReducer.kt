/*
 * Copies the like request's message Async into changeLikeAsync, other fields unchanged;
 * ToggleLikeAction hands it to execute.
 */
package game.hero.ui.holder.impl.detail.posts

import com.airbnb.mvrx.Async

internal object ChangeLikeAsyncReducer : (PostsDetailState, Async<String?>) -> PostsDetailState {

    override operator fun invoke(
        state: PostsDetailState,
        messageAsync: Async<String?>,
    ) = state.copy(changeLikeAsync = messageAsync)
}
