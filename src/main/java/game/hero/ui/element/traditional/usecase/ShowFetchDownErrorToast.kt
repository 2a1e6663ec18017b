/*
 * Shows a toast whose text ErrorMessageHelper builds from the throwable, with FetchDownFailMessage
 * passed as its message provider.
 */
package game.hero.ui.element.traditional.usecase

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.util.ErrorMessageHelper

internal object ShowFetchDownErrorToast : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ToastUtils.V(ErrorMessageHelper.messageOf(it, FetchDownFailMessage))
    }
}
