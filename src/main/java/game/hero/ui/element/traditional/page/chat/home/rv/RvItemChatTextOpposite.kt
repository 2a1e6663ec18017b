/*
 * Draws a text bubble for a message from the other party. It hands its content and avatar views to
 * BaseRvItemChatText through textView and avatarView, and adds a nick label plus click and
 * long-click listeners on the message text.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import game.hero.ui.element.traditional.databinding.RvItemChatTextOppositeBinding
import game.hero.ui.element.traditional.ext.bindClick

class RvItemChatTextOpposite(context: Context) : BaseRvItemChatText<RvItemChatTextOppositeBinding>(context) {
    override val viewBinding: RvItemChatTextOppositeBinding = RvItemChatTextOppositeBinding.inflate(inflater, this)

    override val textView: TextView = viewBinding.tvRvItemChatContent
    override val avatarView: ImageView = viewBinding.ivRvItemChatAvatar

    fun setNick(name: CharSequence?) {
        viewBinding.tvRvItemChatNick.apply {
            // A null name makes the label INVISIBLE rather than GONE, so the layout keeps its
            // space. An empty string leaves the label visible but blank.
            isInvisible = name == null
            text = name
        }
    }

    /**
     * Only the content text view gets the listener; taps on the avatar or the nick are not routed
     * here.
     */
    fun setClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemChatContent.bindClick(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        viewBinding.tvRvItemChatContent.setOnLongClickListener(listener)
    }
}
