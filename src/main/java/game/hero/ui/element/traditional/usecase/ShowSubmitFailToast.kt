/*
 * Shows a short, fixed submit-failure toast for any throwable; the throwable itself is ignored.
 */
package game.hero.ui.element.traditional.usecase

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

internal object ShowSubmitFailToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.showShort(R.string.string_common_submit_fail)
    }
}
