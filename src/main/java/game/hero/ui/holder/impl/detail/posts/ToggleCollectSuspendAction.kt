/*
 * A suspend action that ignores the passed state and returns the Flow from
 * vm.detailRepoOf.updateCollect for vm.postsId and collected.
 */
package game.hero.ui.holder.impl.detail.posts

import kotlinx.coroutines.flow.Flow

private class ToggleCollectSuspendAction(private val vm: PostsDetailVM, private val collected: Boolean) :
    suspend (PostsDetailState) -> Flow<Unit> {
    override suspend fun invoke(state: PostsDetailState): Flow<Unit> {
        return vm.detailRepoOf.updateCollect(vm.postsId, collected)
    }
}
