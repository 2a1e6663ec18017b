/*
 * Base for text chat rows; setText puts any CharSequence, or null, straight into the text view the
 * subclass provides.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.widget.TextView
import androidx.viewbinding.ViewBinding

abstract class BaseRvItemChatText<VB : ViewBinding>(context: Context) :
    BaseRvItemChat<VB>(context) {

    protected abstract val textView: TextView

    fun setText(sequence: CharSequence?) {
        textView.text = sequence
    }
}
