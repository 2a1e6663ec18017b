/*
 * A row holding a single "more" text that runs the given action when tapped.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info5

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo5MoreBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemApkDetailInfo5More(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailInfo5MoreBinding>(context) {

    override val viewBinding = RvItemApkDetailInfo5MoreBinding.inflate(inflater, this)

    fun setClick(action: () -> Unit) {
        // Only the text view gets the action, not the whole row.
        viewBinding.tvRvItemApkDetailInfo5More.setClickAction(action)
    }

}
