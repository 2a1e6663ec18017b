/*
 * Shows the group verification entry as a conversation row. Its icon and title are fixed once at
 * construction, and each bind changes only the unread count and message text.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationVerifyBinding
import game.hero.data.entity.message.GroupVerifyCount

class RvItemHomeConversationVerify(
    context: Context
) : BaseRvItemHomeConversation<RvItemHomeConversationVerifyBinding>(context) {

    override val viewBinding = RvItemHomeConversationVerifyBinding.inflate(inflater, this)

    init {
        // These are set through baseBinding in init, so repeated setInfo calls never touch the
        // icon or title.
        baseBinding.ivRvItemHomeConversationIcon.setImageResource(R.drawable.ic_home_conversation_verify)
        baseBinding.tvRvItemHomeConversationTitle.setText(R.string.string_home_conversation_verify)
    }

    fun setInfo(info: GroupVerifyCount){
        setUnread(info.count)
        setContent(info.message)
    }
}
