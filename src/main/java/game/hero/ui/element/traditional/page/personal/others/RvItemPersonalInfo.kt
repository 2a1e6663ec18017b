/*
 * Builds a list item with a top and a bottom line of text, laid out by the base linear layout and
 * centered horizontally. The two setters write straight into the bound text views, and a null
 * clears the text. setClick hands its listener to the shared setClickListener extension.
 */
package game.hero.ui.element.traditional.page.personal.others

import android.content.Context
import android.view.Gravity
import android.view.View
import game.hero.ui.element.traditional.base.item.BaseRvItemLinearLayout
import game.hero.ui.element.traditional.databinding.RvItemPersonalInfoBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemPersonalInfo(context: Context) :
    BaseRvItemLinearLayout<RvItemPersonalInfoBinding>(context, 1) {
    /**
     * The binding is inflated into this view itself, so both text views are its children.
     */
    override val viewBinding = RvItemPersonalInfoBinding.inflate(inflater, this)

    init {
        // Centers the children horizontally when the item is wider than its content.
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setBottom(char: CharSequence?) {
        viewBinding.tvRvItemPersonalInfoBottom.text = char
    }

    fun setClick(click: View.OnClickListener?) {
        setClickListener(click)
    }

    fun setTop(char: CharSequence?) {
        viewBinding.tvRvItemPersonalInfoTop.text = char
    }
}
