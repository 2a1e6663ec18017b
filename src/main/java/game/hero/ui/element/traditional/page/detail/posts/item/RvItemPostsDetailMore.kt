/*
 * Configurable action row with an icon, a label and a button. Callers set the icon, tint, text and
 * text color separately, and setClick binds an optional action to the button view.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailMoreBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemPostsDetailMore @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailMoreBinding>(context) {
    override val viewBinding = RvItemPostsDetailMoreBinding.inflate(inflater, this)

    fun setClick(action: (() -> Unit)?) {
        viewBinding.btnPostsDetailMore.setClickAction(action = action)
    }

    fun setIcon(iconRes: Int) {
        viewBinding.ivPostsDetailMore.setImageResource(iconRes)
    }

    fun setIconTint(@ColorRes colorRes: Int) {
        // This tints whatever drawable the view holds at the time of the call, so it should run
        // after setIcon; with no drawable, the call is skipped.
        viewBinding.ivPostsDetailMore.drawable?.setTint(context.getColor(colorRes))
    }

    /**
     * This overload takes a resource id and the CharSequence overload below takes literal text;
     * whichever is called last sets the label.
     */
    fun setText(@StringRes textRes: Int) {
        viewBinding.tvPostsDetailMore.setText(textRes)
    }

    fun setTextColor(@ColorRes colorRes: Int) {
        viewBinding.tvPostsDetailMore.setTextColor(context.getColor(colorRes))
    }

    fun setText(info: CharSequence) {
        viewBinding.tvPostsDetailMore.text = info
    }
}
