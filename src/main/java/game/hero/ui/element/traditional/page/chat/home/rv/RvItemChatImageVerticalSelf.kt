/*
 * Self-side image row in the vertical arrangement: it inflates its binding and exposes the avatar
 * and image views to the base class, plus a long-press listener on the image, with no nickname
 * field.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.widget.ImageView
import game.hero.ui.element.traditional.databinding.RvItemChatImageVerticalSelfBinding

class RvItemChatImageVerticalSelf(context: Context) : BaseRvItemChatImage<RvItemChatImageVerticalSelfBinding>(context) {

    private val binding = RvItemChatImageVerticalSelfBinding.inflate(inflater, this)
    private val avatarView = getViewBinding().ivRvItemChatAvatar
    private val contentView = getViewBinding().ivRvItemChatContent

    override fun getViewBinding() = binding

    override fun getAvatarView(): ImageView = avatarView

    override fun getImageView(): ImageView = contentView

    fun setLongClick(listener: OnLongClickListener?) {
        viewBinding.ivRvItemChatContent.setOnLongClickListener(listener)
    }
}
