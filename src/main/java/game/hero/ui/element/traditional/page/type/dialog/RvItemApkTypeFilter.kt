/*
 * Builds a list item that shows one filter option as a button. setInfo puts the KeyValue's value
 * in the button text, and setIsSelect marks the option as chosen through the button's selected
 * state.
 */
package game.hero.ui.element.traditional.page.type.dialog

import android.content.Context
import android.view.View
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkTypeFilterBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemApkTypeFilter(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkTypeFilterBinding>(context) {

    /**
     * The binding is inflated once, when the item is built, and viewBinding returns it.
     */
    private val binding = RvItemApkTypeFilterBinding.inflate(inflater, this)
    override val viewBinding: RvItemApkTypeFilterBinding
        get() = binding

    fun setClick(listener: View.OnClickListener) {
        setClickListener(listener)
    }

    fun setInfo(info: KeyValue) {
        viewBinding.btnRvItemApkTypeFilter.text = info.value
    }

    fun setIsSelect(boolean: Boolean) {
        viewBinding.btnRvItemApkTypeFilter.isSelected = boolean
    }
}
