/*
 * Shows a fixed submit-success toast and ignores the SubmitResult; invoke forwards to
 * showSubmitSuccess, which can also be called directly.
 */
package game.hero.ui.element.traditional.usecase

import com.blankj.utilcode.util.ToastUtils
import game.hero.data.entity.SubmitResult
import game.hero.ui.element.traditional.R

internal object ShowSubmitSuccessToast : (SubmitResult) -> Unit {
    override fun invoke(it: SubmitResult) = showSubmitSuccess(it)

    fun showSubmitSuccess(it: SubmitResult) {
        ToastUtils.T(R.string.string_common_submit_success)
    }
}
