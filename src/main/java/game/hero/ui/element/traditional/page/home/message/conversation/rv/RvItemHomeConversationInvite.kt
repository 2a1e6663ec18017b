/*
 * Shows a group invitation as a conversation row, filling the inherited icon, unread, title and
 * content slots from a GroupInviteRecord.
 */
package game.hero.ui.element.traditional.page.home.message.conversation.rv

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemHomeConversationInviteBinding
import game.hero.data.entity.message.GroupInviteRecord

class RvItemHomeConversationInvite(
    context: Context,
) : BaseRvItemHomeConversation<RvItemHomeConversationInviteBinding>(context) {

    override val viewBinding = RvItemHomeConversationInviteBinding.inflate(inflater,this)

    fun setInfo(info: GroupInviteRecord){
        setIconUrl(info.iconUrl)
        // An invite always shows a fixed unread count of one, since the record carries no count.
        setUnread(1)
        setTitle(StringUtils.getString(R.string.string_home_conversation_invite_title))
        // The format string gets the inviter's nickname first and the group name second.
        setContent(StringUtils.getString(R.string.string_home_conversation_invite_content_format,info.nickName,info.groupName))
    }
}
