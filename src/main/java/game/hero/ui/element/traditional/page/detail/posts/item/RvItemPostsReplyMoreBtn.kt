/*
 * A row of three buttons, great, pass and refuse, each with its own visibility flag and click
 * action. The setters are independent, so the caller shows and wires each button separately. A
 * hidden button keeps whatever action was last set on it.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import androidx.core.view.isVisible
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsReplyMoreBtnBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemPostsReplyMoreBtn(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPostsReplyMoreBtnBinding>(context) {

    override val viewBinding = RvItemPostsReplyMoreBtnBinding.inflate(inflater, this)

    fun setGreatClick(onClick: (() -> Unit)?) {
        viewBinding.btnRvItemPostsReplyMoreBtnGreat.setClickAction(onClick)
    }

    fun setPassClick(onClick: (() -> Unit)?) {
        viewBinding.btnRvItemPostsReplyMoreBtnPass.setClickAction(onClick)
    }

    fun setRefuseClick(onClick: (() -> Unit)?) {
        viewBinding.btnRvItemPostsReplyMoreBtnRefuse.setClickAction(onClick)
    }

    fun setShowGreat(show: Boolean) {
        // isVisible switches between VISIBLE and GONE, so a hidden button frees its space in the
        // layout.
        viewBinding.btnRvItemPostsReplyMoreBtnGreat.isVisible = show
    }

    fun setShowPass(show: Boolean) {
        viewBinding.btnRvItemPostsReplyMoreBtnPass.isVisible = show
    }

    fun setShowRefuse(show: Boolean) {
        viewBinding.btnRvItemPostsReplyMoreBtnRefuse.isVisible = show
    }
}
