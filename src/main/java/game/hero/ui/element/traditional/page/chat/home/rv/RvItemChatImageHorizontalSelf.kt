/*
 * Builds the self-side image row in the horizontal arrangement, supplying the base class its
 * avatar and image views and a long-press hook on the image; unlike the opposite-side rows it has
 * no nickname.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.widget.ImageView
import game.hero.ui.element.traditional.databinding.RvItemChatImageHorizontalSelfBinding

class RvItemChatImageHorizontalSelf(context: Context) : BaseRvItemChatImage<RvItemChatImageHorizontalSelfBinding>(context) {

    private val binding = RvItemChatImageHorizontalSelfBinding.inflate(inflater, this)
    /**
     * Must stay declared after binding, whose initializer has to run first.
     */
    private val avatarView = getViewBinding().ivRvItemChatAvatar
    private val contentView = getViewBinding().ivRvItemChatContent

    override fun getViewBinding() = binding

    override fun getAvatarView(): ImageView = avatarView

    override fun getImageView(): ImageView = contentView

    fun setLongClick(listener: OnLongClickListener?) {
        viewBinding.ivRvItemChatContent.setOnLongClickListener(listener)
    }
}
