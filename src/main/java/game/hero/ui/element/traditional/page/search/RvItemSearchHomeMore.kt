/*
 * Recycler item view that inflates its layout into itself and exposes one optional click callback,
 * which setClick passes to setClickListenerForAll for the whole item.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchHomeMoreBinding
import game.hero.ui.element.traditional.ext.setClickListenerForAll

class RvItemSearchHomeMore @JvmOverloads constructor(
    context: Context
) : BaseRvItemConstraintLayout<RvItemSearchHomeMoreBinding>(context) {

    override val viewBinding = RvItemSearchHomeMoreBinding.inflate(inflater,this)

    fun setClick(listener: (() -> Unit)?) {
        setClickListenerForAll(click = listener)
    }
}
