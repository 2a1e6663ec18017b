/*
 * Moves the post's replyCount up or down by one and sets replied to the same boolean.
 */
package game.hero.ui.holder.impl.detail.posts

import t2.PostDetailData

private class ReplyCountUpdater(private val increment: Boolean) :
    (PostDetailData) -> PostDetailData {
    override fun invoke(updateData: PostDetailData): PostDetailData {
        // For example, a count of 4 becomes 5 for true and 3 for false.
        val replyCount = if (increment) updateData.post.replyCount + 1 else updateData.post.replyCount - 1
        return updateData.copy(
            post = updateData.post.copy(replyCount = replyCount, replied = increment)
        )
    }
}
