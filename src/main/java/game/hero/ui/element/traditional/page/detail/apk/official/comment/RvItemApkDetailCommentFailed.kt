/*
 * Recycler-view item shown when comments fail to load; unlike the empty and loading items, this
 * class is public rather than internal.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.comment

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailCommentFailedBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemApkDetailCommentFailed(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailCommentFailedBinding>(
        context = context
    ) {
    override val viewBinding: RvItemApkDetailCommentFailedBinding =
        RvItemApkDetailCommentFailedBinding.inflate(
            inflater,
            this,
        )

    /**
     * The action is bound to the whole item through setClickAction, so a tap anywhere on the row
     * runs it.
     */
    fun setClick(
        action: () -> Unit,
    ) {
        setClickAction(action)
    }
}
