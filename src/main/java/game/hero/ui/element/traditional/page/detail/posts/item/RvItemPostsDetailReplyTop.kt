/*
 * Header row above the replies. The caller passes an avatar URL, a sort type and a click action,
 * and each setter updates one view on its own.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import game.hero.data.entity.posts.reply.PostsDetailReplyType
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailReplyTopBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * Header row for the reply area: one avatar and one button, which names the replies' sort.
 */
class RvItemPostsDetailReplyTop(
    context: Context
) : BaseRvItemConstraintLayout<RvItemPostsDetailReplyTopBinding>(context) {

    override val viewBinding = RvItemPostsDetailReplyTopBinding.inflate(inflater, this)

    fun setAvatarUrl(info: String) {
        viewBinding.ivRvItemPostsDetailReplyTopAvatar.loadImage(info)
    }

    fun setSortType(type: PostsDetailReplyType) {
        // Only HotType picks the hottest label; every other PostsDetailReplyType shows the comment
        // sorting text.
        viewBinding.btnRvItemPostsDetailReplyTop.setText(
            if (type == PostsDetailReplyType.HotType) R.string.string_posts_detail_reply_hottest else R.string.string_posts_detail_reply_comment_sorting
        )
    }

    fun setBtnClick(onClick: (() -> Unit)?) {
        // The button does not change its own label on tap. The label changes only when setSortType
        // is called again.
        viewBinding.btnRvItemPostsDetailReplyTop.setClickAction(onClick)
    }
}
