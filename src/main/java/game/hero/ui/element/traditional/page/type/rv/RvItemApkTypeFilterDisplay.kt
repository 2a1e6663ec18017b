/*
 * Shows one KeyValue's value text in a row; the click listener goes on
 * flowRvItemApkTypeFilterDisplay rather than the row root, so only that child reacts to taps.
 */
package game.hero.ui.element.traditional.page.type.rv

import android.content.Context
import android.view.View
import game.hero.data.entity.common.KeyValue
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkTypeFilterDisplayBinding
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemApkTypeFilterDisplay(context: Context) : BaseRvItemConstraintLayout<RvItemApkTypeFilterDisplayBinding>(context) {
    override val viewBinding = RvItemApkTypeFilterDisplayBinding.inflate(inflater, this)

    fun setInfo(info: KeyValue){
        viewBinding.tvRvItemApkTypeFilterDisplay.text = info.value
    }

    fun setClick(listener: View.OnClickListener?){
        viewBinding.flowRvItemApkTypeFilterDisplay.setClickListener(listener)
    }
}
