/*
 * Turns a Throwable into a message through ErrorMessageHelper, with FailMessageResource passed
 * alongside, and hands that message to ToastUtils.
 */
package game.hero.ui.element.traditional.page.create.comment

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.util.ErrorMessageHelper

internal object ShowErrorToast : Function1<Throwable,Unit> {
    override fun invoke(it: Throwable) {
        ToastUtils.V(
            ErrorMessageHelper.getErrorMessage(it, FailMessageResource)
        )
    }
}
