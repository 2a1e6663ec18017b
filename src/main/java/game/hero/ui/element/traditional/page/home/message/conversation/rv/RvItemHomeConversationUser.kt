/*
 * Binds a one-to-one chat row from ConversationItem.User2, taking avatar, unread count, title,
 * last time and last message from its nested info object.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import app.chat.conversation.ConversationItem
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationUserBinding

class RvItemHomeConversationUser(
    context: Context,
) : BaseRvItemHomeConversation<RvItemHomeConversationUserBinding>(
    context
) {

    override val viewBinding = RvItemHomeConversationUserBinding.inflate(inflater, this)

    fun setInfo(info: ConversationItem.User2) {
        setIconUrl(info.info.avatarUrl)
        setUnread(info.info.unreadCount)
        setTitle(info.info.title)
        // The time label comes from this row's own binding and is passed to bindPeriod with the
        // last message time.
        bindPeriod(viewBinding.tvRvItemHomeConversationPeriod, info.info.lastTime)
        setContent(info.info.lastMsgContentItem)
    }
}
