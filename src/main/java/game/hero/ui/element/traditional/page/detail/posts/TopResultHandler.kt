/*
 * Maps the outcome of a top toggle to one of two string resources.
 */
package game.hero.ui.element.traditional.page.detail.posts

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

internal class TopResultHandler {
    /**
     * True passes the top-success string, false the top-cancelled string; no suspension happens,
     * so it also works from coroutine callers.
     */
    suspend fun handleTopResult(isTopBeforeTop: Boolean) {
        if (isTopBeforeTop) {
            ToastUtils.u(R.string.string_posts_detail_top_success)
        } else {
            ToastUtils.u(R.string.string_posts_detail_top_cancel_success)
        }
    }
}
