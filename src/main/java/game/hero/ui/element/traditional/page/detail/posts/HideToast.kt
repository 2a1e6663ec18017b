/*
 * Shows one short toast chosen by hide: the hide-success string when true, the hide-cancel-success
 * string when false.
 */
package game.hero.ui.element.traditional.page.detail.posts

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

internal suspend fun showHideToast(hide: Boolean) {
    if (hide) {
        ToastUtils.showShort(R.string.string_posts_detail_hide_success)
    } else {
        ToastUtils.showShort(R.string.string_posts_detail_hide_cancel_success)
    }
}
