/*
 * A list row that shows one conversation's avatar and title next to a share button. The fragment's
 * list model fills it through setConversation, setCanShare and the two click setters. setCanShare
 * both enables the button and picks its label, so the two never disagree.
 */
package game.hero.ui.element.traditional.page.share.im

import android.content.Context
import android.view.View
import app.chat.conversation.ConversationItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemShareToImBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemShareToIm(context: Context) : BaseRvItemConstraintLayout<RvItemShareToImBinding>(context) {


    override val viewBinding: RvItemShareToImBinding = RvItemShareToImBinding.inflate(inflater, this)

    fun setConversation(info: ConversationItem) {
        viewBinding.ivRvItemShareToImAvatar.loadImage(info.info.avatarUrl)
        viewBinding.tvRvItemShareToImTitle.text = info.info.title

    }

    fun setShareClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemShareToIm.setClickListener(listener)
    }

    /**
     * False both disables the button and switches it to the disabled label, as happens once a
     * share to that conversation has succeeded.
     */
    fun setCanShare(canShare: Boolean) {
        viewBinding.btnRvItemShareToIm.isEnabled = canShare
        val textContent =
            canShare.let { if (it) R.string.string_share_to_im_enable else R.string.string_share_to_im_disable }
        viewBinding.btnRvItemShareToIm.setText(textContent)
    }


    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

}
