/*
 * Error handler that ignores the Throwable and only passes the common load-failed string resource
 * to ToastUtils.T.
 */
package game.hero.ui.element.traditional.page.detail.apk

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

internal object ShowLoadFailedToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.T(R.string.string_common_normal_load_failed)
    }
}
