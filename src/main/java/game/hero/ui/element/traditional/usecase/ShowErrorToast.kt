/*
 * Shows a toast for a failure: a ToastException shows its own message, and any other throwable
 * shows a fixed collect-upload failure string.
 */
package game.hero.ui.element.traditional.usecase

import com.blankj.utilcode.util.ToastUtils
import game.hero.data.entity.ToastException
import game.hero.ui.element.traditional.R

internal object ShowErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it is ToastException) {
            ToastUtils.W(it.message)
        } else {
            ToastUtils.T(R.string.string_common_collect_upload_info_failed)
        }
    }
}
