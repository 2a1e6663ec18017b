/*
 * Toggles the post's like by reading the current state, flipping the shown value at once, then
 * sending the request and recording its message in changeLikeAsync.
 */
package game.hero.ui.holder.impl.detail.posts

import kotlinx.coroutines.CoroutineScope

internal class ToggleLikeAction(private val vm: PostsDetailVM) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = vm.awaitState()
        // Does nothing until detail has loaded with non-null info.
        val detail = state.detail.invoke() ?: return
        val info = detail.info ?: return
        val liked = info.isLiked

        // With isLiked true, the state shows false at once and the request gets true.
        vm.dispatchState(ToggleStateReducer(vm = vm, liked = liked))
        vm.execute(
            changeLikeAsyncProperty,
            ChangeLikeAsyncReducer,
            onLoading = LikeLoadingReducer(vm = vm, liked = !liked),
            flow = LikeRequestFlow(vm = vm, liked = liked)
        )
    }
}
