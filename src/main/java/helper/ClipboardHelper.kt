package helper

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import game.hero.ui.element.traditional.R

/** Copies a text to the clipboard, with a toast when [toast] is set; false for a blank text. */
object ClipboardHelper {
    fun copy(text: String?, toast: Boolean): Boolean {
        if (text.isNullOrBlank()) return false
        ClipboardUtils.copyText(text)
        if (toast) ToastUtils.showShort(R.string.string_common_copy_success)
        return true
    }
}
