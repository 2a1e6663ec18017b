/*
 * Applies a new vote to the shown detail, adjusting like and dislike counts by comparing it with
 * the previous vote.
 */
package game.hero.ui.holder.impl.detail.apk

import apkmeta.ApkVote

internal class VoteReducer(private val apkVote: ApkVote) : (ApkDetailState) -> ApkDetailState {
    override fun invoke(state: ApkDetailState): ApkDetailState {
        val detail = state.detail.value
        val vote = detail?.vote
        // Example: not liked before, liked now, likeCount 5 gives 6; an unchanged flag keeps the
        // count; no detail or no previous vote gives 0.
        val likeCount = when {
            detail == null || vote == null -> 0L
            apkVote.liked && !vote.liked -> (detail.likeCount + 1)
            !apkVote.liked && vote.liked -> (detail.likeCount - 1)
            else -> detail.likeCount
        }
        val dislikeCount = when {
            detail == null || vote == null -> 0L
            apkVote.disliked && !vote.disliked -> (detail.dislikeCount + 1)
            !apkVote.disliked && vote.disliked -> (detail.dislikeCount - 1)
            else -> detail.dislikeCount
        }
        val apkDetail = detail?.copy(
            vote = apkVote,
            likeCount = likeCount.coerceAtLeast(0),
            dislikeCount = dislikeCount.coerceAtLeast(0)
        )
        return state.copy(detail = state.detail.copy(value = apkDetail))
    }
}
