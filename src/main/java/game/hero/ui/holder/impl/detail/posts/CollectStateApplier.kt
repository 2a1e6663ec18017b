/*
 * A state reducer that passes the fixed collected value, unchanged, to vm.applyCollected.
 */
package game.hero.ui.holder.impl.detail.posts

private class CollectStateApplier(
    private val vm: PostsDetailVM,
    private val collected: Boolean
) :
    (PostsDetailState) -> PostsDetailState {
    override fun invoke(loadData: PostsDetailState): PostsDetailState {
        return vm.applyCollected(loadData, collected)
    }
}
