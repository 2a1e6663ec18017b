/*
 * Back handler that, once enabled, replaces back navigation with a busy message.
 */
package game.hero.ui.element.traditional.page.detail.posts

import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

/**
 * Created disabled, so back presses pass through until something sets isEnabled to true.
 */
class BusyBackPressedCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        // While enabled, back is consumed here and only this string resource is passed on.
        ToastUtils.u(R.string.string_posts_detail_create_busy_back_toast)
    }
}
