/*
 * Row view that shows a post's body text, which the caller builds as a CharSequence and passes to
 * setContent.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.text.method.LinkMovementMethod
import com.blankj.utilcode.util.ColorUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailContentBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemPostsDetailContent @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailContentBinding>(context) {
    override val viewBinding = RvItemPostsDetailContentBinding.inflate(inflater, this)

    init {
        // LinkMovementMethod lets clickable spans inside the content respond to taps; without it,
        // links would render but not react.
        viewBinding.tvRvItemPostsDetailContent.movementMethod = LinkMovementMethod.getInstance()

        // The white background is set in code at construction time.
        setBackgroundColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
    }

    fun setClick(action: () -> Unit) {
        // The action is attached to the whole row, not only to the text view.
        setClickAction(action = action)
    }

    fun setContent(info: CharSequence) {
        viewBinding.tvRvItemPostsDetailContent.text = info
    }
}
