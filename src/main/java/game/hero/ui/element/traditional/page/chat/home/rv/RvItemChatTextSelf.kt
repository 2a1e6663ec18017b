/*
 * Draws a text bubble for the user's own message. It gives BaseRvItemChatText its content and
 * avatar views and adds click and long-click on the text. There is no nick setter here.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import game.hero.ui.element.traditional.databinding.RvItemChatTextSelfBinding
import game.hero.ui.element.traditional.ext.bindClick

class RvItemChatTextSelf(context: Context) : BaseRvItemChatText<RvItemChatTextSelfBinding>(context) {

    override val viewBinding: RvItemChatTextSelfBinding = RvItemChatTextSelfBinding.inflate(inflater, this)

    override val textView: TextView = viewBinding.tvRvItemChatContent
    override val avatarView: ImageView = viewBinding.ivRvItemChatAvatar

    /**
     * Listeners go on the content text only, so the avatar stays untouched by these callbacks.
     */
    fun setClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemChatContent.bindClick(listener)
    }

    fun setLongClick(listener: View.OnLongClickListener?) {
        viewBinding.tvRvItemChatContent.setOnLongClickListener(listener)
    }

}
