/*
 * Runs the given lambda when the spanned text is tapped; the empty updateDrawState skips
 * ClickableSpan's default link styling.
 */
package app.ui.time

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(private val clickBlock: ()->Unit) : ClickableSpan() {

    override fun onClick(widget: View) { clickBlock() }

    override fun updateDrawState(ds: TextPaint) {
        // 不改变文字样式
    }

}
