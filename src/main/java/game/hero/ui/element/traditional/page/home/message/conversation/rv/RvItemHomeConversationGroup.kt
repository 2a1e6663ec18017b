package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import app.chat.conversation.ConversationItem
import app.msg.GroupTag
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationGroupBinding

/** A group chat row: the common row plus the group's kind (official or public) and the period. */
class RvItemHomeConversationGroup(context: Context) :
    BaseRvItemHomeConversation<RvItemHomeConversationGroupBinding>(context) {

    override val viewBinding = RvItemHomeConversationGroupBinding.inflate(inflater, this)

    fun setInfo(info: ConversationItem.Group2) {
        setIconUrl(info.info.avatarUrl)
        setUnread(info.info.unreadCount)
        setTitle(info.info.title)
        viewBinding.tvRvItemHomeConversationType.setText(
            if (info.groupTag == GroupTag.Official) R.string.string_home_conversation_type_official
            else R.string.string_home_conversation_type_public
        )
        bindPeriod(viewBinding.tvRvItemHomeConversationPeriod, info.info.lastTime)
        setContent(info.info.lastMsgContentItem)
    }
}
