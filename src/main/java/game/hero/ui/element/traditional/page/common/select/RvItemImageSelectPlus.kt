/*
 * List item view for the plus tile of an image picker. It inflates its layout into itself at
 * construction and forwards a click listener to the whole item.
 */
package game.hero.ui.element.traditional.page.common.select

import android.content.Context
import android.view.View

import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemImageSelectPlusBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemImageSelectPlus(context: Context) :
    BaseRvItemConstraintLayout<RvItemImageSelectPlusBinding>(context) {

    /**
     * Exposed through a getter over the private binding, which is only assigned after the base
     * constructor has run.
     */
    override val viewBinding: RvItemImageSelectPlusBinding
        get() = binding

    private val binding: RvItemImageSelectPlusBinding =
        RvItemImageSelectPlusBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?){
        setClickListener(listener)
    }


}
