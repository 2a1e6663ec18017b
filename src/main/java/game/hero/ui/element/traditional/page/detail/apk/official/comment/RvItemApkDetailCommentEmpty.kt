/*
 * Recycler-view item shown when the comment list is empty; it only inflates its layout and passes
 * on a click action.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.comment

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailCommentEmptyBinding
import game.hero.ui.element.traditional.ext.setClickAction

internal class RvItemApkDetailCommentEmpty(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailCommentEmptyBinding>(
        context = context
    ) {
    override val viewBinding: RvItemApkDetailCommentEmptyBinding =
        RvItemApkDetailCommentEmptyBinding.inflate(
            inflater,
            this,
        )

    /**
     * The action goes through setClickAction on the item itself, so a tap anywhere on the row runs
     * it.
     */
    fun setClick(
        action: () -> Unit,
    ) {
        setClickAction(action)
    }
}
