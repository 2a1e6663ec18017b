/*
 * A list item view that inflates its binding into itself and shows one chat conversation's avatar
 * and title. The click listener is passed on through a shared extension, and setConversation fills
 * both views from the conversation's info.
 */
package game.hero.ui.element.traditional.page.dialog.share

import android.content.Context
import android.view.View

import app.chat.conversation.ConversationItem

import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemShareDialogImBtnBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemShareDialogImBtn(context: Context) : BaseRvItemConstraintLayout<RvItemShareDialogImBtnBinding>(context) {
    private val binding = RvItemShareDialogImBtnBinding.inflate(inflater, this)

    override val viewBinding get() = binding

    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

    fun setConversation(conversation: ConversationItem?) {
        // A null conversation returns before either view is touched, so any avatar and title
        // already shown stay as they were.
        val conv = conversation ?: return
        viewBinding.apply {
            ivRvItemDialogShareBtnAvatar.loadImage(conv.info.avatarUrl)
            tvRvItemDialogShareBtnTxt.text = conv.info.title
        }
    }
}
