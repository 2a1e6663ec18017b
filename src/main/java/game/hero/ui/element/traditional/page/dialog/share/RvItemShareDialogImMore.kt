/*
 * A list item view that inflates its binding into itself, passes a click action through a shared
 * extension, and shows or hides a button icon together with its background.
 */
package game.hero.ui.element.traditional.page.dialog.share

import android.content.Context
import android.view.View

import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemShareDialogImMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemShareDialogImMore(context: Context) : BaseRvItemConstraintLayout<RvItemShareDialogImMoreBinding>(context) {
    private val binding = RvItemShareDialogImMoreBinding.inflate(inflater, this)

    override val viewBinding get() = binding

    fun setClick(action: (() -> Unit)?) {
        setClickAction(action)
    }

    fun setShowBtn(show: Boolean) {
        viewBinding.apply {
            // Hiding uses INVISIBLE rather than GONE, so both views keep their space and the
            // item's layout does not shift when the button is toggled.
            ivRvItemDialogShareBtn.visibility = if (show) View.VISIBLE else View.INVISIBLE
            bgRvItemDialogShareBtn.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }
}
