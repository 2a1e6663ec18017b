package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import app.chat.conversation.ConversationItem
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationChannelBinding

/** An official channel row (contributions, interactions, system notices), marked official. */
class RvItemHomeConversationChannel(context: Context) :
    BaseRvItemHomeConversation<RvItemHomeConversationChannelBinding>(context) {

    override val viewBinding = RvItemHomeConversationChannelBinding.inflate(inflater, this)

    fun setInfo(info: ConversationItem.Channel) {
        setIconUrl(info.info.avatarUrl)
        setUnread(info.info.unreadCount)
        setTitle(info.info.title)
        bindPeriod(viewBinding.tvRvItemHomeConversationPeriod, info.info.lastTime)
        setContent(info.info.lastMsgContentItem)
    }
}
