/*
 * A list item view that shows a section title above the tags, set from a string resource.
 */
package game.hero.ui.element.traditional.page.create.tag.app

import android.content.Context
import androidx.annotation.StringRes
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreateAppTagTitleBinding

class RvItemCreateAppTagTitle(context: Context) :
    BaseRvItemConstraintLayout<RvItemCreateAppTagTitleBinding>(context) {
    override val viewBinding: RvItemCreateAppTagTitleBinding =
        RvItemCreateAppTagTitleBinding.inflate(inflater, this)

    /**
     * Takes a string resource id rather than text, so the title is resolved against the view's own
     * resources.
     */
    fun setInfo(@StringRes titleRes: Int) {
        viewBinding.tvRvItemCreateAppTagTitle.setText(titleRes)
    }
}
