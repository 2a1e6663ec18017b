/*
 * Builds the other party's image row in the vertical arrangement; apart from its layout binding it
 * matches the horizontal opposite-side row, exposing avatar and image views to the base class, an
 * optional nickname and an image long-press listener.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.widget.ImageView
import androidx.core.view.isInvisible
import game.hero.ui.element.traditional.databinding.RvItemChatImageVerticalOppositeBinding

class RvItemChatImageVerticalOpposite(context: Context) : BaseRvItemChatImage<RvItemChatImageVerticalOppositeBinding>(context) {

    private val binding = RvItemChatImageVerticalOppositeBinding.inflate(inflater, this)
    /**
     * Initializers run in declaration order, so this and contentView read binding only after it is
     * set.
     */
    private val avatarView = getViewBinding().ivRvItemChatAvatar
    private val contentView = getViewBinding().ivRvItemChatContent

    fun setNick(text: CharSequence?) {
        viewBinding.tvRvItemChatNick.isInvisible = text == null
        viewBinding.tvRvItemChatNick.text = text
    }

    override fun getViewBinding() = binding

    override fun getAvatarView(): ImageView = avatarView

    override fun getImageView(): ImageView = contentView

    fun setLongClick(listener: OnLongClickListener?) {
        viewBinding.ivRvItemChatContent.setOnLongClickListener(listener)
    }
}
