package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailReplyTopBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * Header row for the reply area: one avatar and one button.
 */
class RvItemPostsDetailReplyTop(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPostsDetailReplyTopBinding>(context) {

    override val viewBinding = RvItemPostsDetailReplyTopBinding.inflate(inflater, this)

    fun setAvatarUrl(info: String) {
        viewBinding.ivRvItemPostsDetailReplyTopAvatar.loadImage(info)
    }

    /**
     * The callback is passed to setClickAction as given, including null.
     */
    fun setBtnClick(onClick: (() -> Unit)?) {
        viewBinding.btnRvItemPostsDetailReplyTop.setClickAction(onClick)
    }
}
