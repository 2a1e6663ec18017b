/*
 * Moves the post's voteCount up or down by one and sets voted to the same boolean.
 */
package game.hero.ui.holder.impl.detail.posts

import t2.PostDetailData

private class VoteCountUpdater(private val upvote: Boolean) : (PostDetailData) -> PostDetailData {
    override fun invoke(updateData: PostDetailData): PostDetailData {
        // For example, a voteCount of 10 becomes 11 for true and 9 for false.
        val upCount = if (upvote) updateData.post.voteCount + 1 else updateData.post.voteCount - 1

        return updateData.copy(
            post = updateData.post.copy(
                voteCount = upCount, voted = upvote
            )
        )
    }
}
