/*
 * A list item view that shows one recommended tag's name and passes taps on that text to a
 * listener the caller supplies.
 */
package game.hero.ui.element.traditional.page.create.tag.app

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateAppTagBinding
import game.hero.ui.element.traditional.ext.bindClick
import model.RecommendTag

class RvItemCreateAppTag(context: Context) :
    BaseRvItemConstraintLayout<RvItemCreateAppTagBinding>(context) {
    override val viewBinding: RvItemCreateAppTagBinding =
        RvItemCreateAppTagBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemCreateAppTag.bindClick(listener)
    }

    /**
     * Only the tag's name is read; the other fields of the tag are not used by this view.
     */
    fun setInfo(info: RecommendTag) {
        viewBinding.tvRvItemCreateAppTag.text = info.name
    }
}
