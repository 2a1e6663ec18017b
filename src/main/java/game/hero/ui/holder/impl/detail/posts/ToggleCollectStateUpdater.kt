/*
 * A reducer that calls vm.applyCollected with the negation of collected, so a stored true applies
 * false.
 */
package game.hero.ui.holder.impl.detail.posts

private class ToggleCollectStateUpdater(
    private val vm: PostsDetailVM,
    private val collected: Boolean
) :
    (PostsDetailState) -> PostsDetailState {
    override fun invoke(setState: PostsDetailState): PostsDetailState {
        return vm.applyCollected(setState, !collected)
    }
}
