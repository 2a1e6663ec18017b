/*
 * Returns a PostDetailData whose post.collectState.collected equals the given value, leaving
 * everything else intact.
 */
package game.hero.ui.holder.impl.detail.posts

import t2.PostDetailData

private class CollectFlagUpdater(private val collected: Boolean) :
    (PostDetailData) -> PostDetailData {
    override fun invoke(updateData: PostDetailData): PostDetailData {
        // Each nested level is copied so that only collected changes.
        return updateData.copy(
            post = updateData.post.copy(
                collectState = updateData.post.collectState.copy(collected = collected)
            )
        )
    }
}
