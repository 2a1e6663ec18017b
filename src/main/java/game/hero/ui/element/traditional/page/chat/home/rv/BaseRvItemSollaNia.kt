/*
 * Base for chat rows that show an item with an icon, label and size, each written into a view the
 * subclass provides. The size is turned into text through FileSizeFormatter.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import game.hero.ui.element.traditional.ext.loadImage
import util.FileSizeFormatter

abstract class BaseRvItemSollaNia<VB : ViewBinding>(context: Context) :
    BaseRvItemChat<VB>(context) {

    protected abstract val iconView: ImageView

    protected abstract val labelView: TextView

    protected abstract val sizeView: TextView

    fun setIconUrl(info: String) {
        iconView.loadImage(info)
    }

    fun setLabel(info: String) {
        labelView.text = info
    }

    fun setSize(size: Long) {
        sizeView.text = FileSizeFormatter.format(size)
    }
}
