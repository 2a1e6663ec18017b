/*
 * Every Throwable is handled the same way: it is never read, and string_common_failed goes to
 * ToastUtils.T.
 */
package game.hero.ui.element.traditional.page.detail.apk

import com.blankj.utilcode.util.ToastUtils

internal object FailureToast : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) =
        ToastUtils.T ( game.hero.ui.element.traditional.R.string.string_common_failed)
}
