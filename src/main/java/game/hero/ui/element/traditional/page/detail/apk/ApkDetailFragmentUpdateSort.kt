/*
 * Binds an ApkCommentSortHolder into a function of CommentSortParam that passes each value on to
 * the holder's updateSort.
 */
package game.hero.ui.element.traditional.page.detail.apk

import comment.CommentSortParam
import game.hero.ui.holder.impl.detail.apk.ApkCommentSortHolder

private class ApkDetailFragmentUpdateSort(private val receiver: ApkCommentSortHolder) : (CommentSortParam) -> Unit {
    /**
     * Both invoke and invokeUpdateSort run the same call, so either entry point updates the same
     * holder.
     */
    override fun invoke(p0: CommentSortParam) = invokeUpdateSort(p0)

    fun invokeUpdateSort(p0: CommentSortParam) = receiver.updateSort(p0)
}
