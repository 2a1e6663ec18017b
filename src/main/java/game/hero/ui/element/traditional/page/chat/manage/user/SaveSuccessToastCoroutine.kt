/*
 * A suspending callback that ignores its Unit argument and shows a short toast with the common
 * save-success string.
 */
package game.hero.ui.element.traditional.page.chat.manage.user

import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

internal class SaveSuccessToastCoroutine : suspend (Unit) -> Unit {
    override suspend fun invoke(ignored: Unit) {
        ToastUtils.showShort(R.string.string_common_save_success)
    }
}
