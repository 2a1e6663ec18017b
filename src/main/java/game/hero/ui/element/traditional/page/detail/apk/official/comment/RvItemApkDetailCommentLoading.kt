/*
 * Recycler-view item shown while comments load; it holds no state and has no setters, so its look
 * comes entirely from the inflated layout.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.comment

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailCommentLoadingBinding

internal class RvItemApkDetailCommentLoading(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailCommentLoadingBinding>(
        context = context
    ) {
    /**
     * Inflated with this view as its parent, the same way as the other items.
     */
    override val viewBinding: RvItemApkDetailCommentLoadingBinding =
        RvItemApkDetailCommentLoadingBinding.inflate(
            inflater,
            this,
        )
}
