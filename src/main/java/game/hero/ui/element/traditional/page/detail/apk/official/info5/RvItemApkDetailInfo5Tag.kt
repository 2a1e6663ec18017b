/*
 * Shows one recommended tag as selectable text. setInfo builds the label, setIsSelected toggles
 * the text view's selected state, and setClick puts the listener on that text view rather than the
 * whole cell.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info5

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo5TagBinding
import game.hero.ui.element.traditional.ext.bindClick
import ka.RecommendTag
import tj.CountFormatter

class RvItemApkDetailInfo5Tag(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailInfo5TagBinding>(context) {

    override val viewBinding = RvItemApkDetailInfo5TagBinding.inflate(inflater, this)

    fun setInfo(info: RecommendTag) {

        val tag = buildString {
            append(info.name)
            // A count of zero or below shows only the name. For example, a tag named RPG with
            // count 0 reads "RPG", while a positive count is formatted and wrapped in parentheses
            // after the name.
            if (info.count > 0) {
                append("(")
                append(CountFormatter.format(info.count))
                append(")")
            }
        }

        viewBinding.tvRvItemApkDetailInfo5Tag.text = tag

    }

    fun setClick(listener: View.OnClickListener) {
        bindClick(viewBinding.tvRvItemApkDetailInfo5Tag, listener)
    }

    fun setIsSelected(selected: Boolean) {
        viewBinding.tvRvItemApkDetailInfo5Tag.isSelected = selected
    }


}
