/*
 * Builds the ConversationInfo shown for one session. It picks a content state from the last
 * message and takes the avatar and title from the caller's defaults or from the session's own
 * user, group or channel. It derives the unread count from SDK sequence numbers.
 * ConversationMapper calls it for all three session kinds.
 */
package app.chat.mapper2

import app.chat.conversation.ConversationContent
import app.chat.conversation.ConversationInfo
import app.msg.ShareChannel
import com.ixmerex.csdk.internal.v2.domain.enums.MessageStatus
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate

internal object SessionMapper {
    fun toChatSession(
        other: SessionItem,
        defaultAvatarUrl: String?,
        defaultTitle: String?
    ): ConversationInfo {
        val lastMsg = other.last
        val sessionId = other.session.sessionId
        // This is null only when there is no last message, and any other message resolves to some
        // ShareChannel, Unknown included.
        val msgType = MessageTypeResolver.resolveType(lastMsg)
        val lastMsgContentItem = when {
            // A revoked last message is checked first, so its type is ignored.
            lastMsg?.status == MessageStatus.REVOKED -> ConversationContent.Done
            msgType == ShareChannel.EmptyChannel -> ConversationContent.Idle
            // The message text is passed as it is and may be null.
            msgType == ShareChannel.Text -> ConversationContent.Text(lastMsg?.content?.text)
            msgType == ShareChannel.GameError -> ConversationContent.Expanded
            msgType == ShareChannel.Image -> ConversationContent.Hidden
            msgType == ShareChannel.Emoticon -> ConversationContent.Success
            msgType == ShareChannel.LocalApk -> ConversationContent.Empty
            msgType == ShareChannel.ShareApk -> ConversationContent.Failed
            msgType == ShareChannel.SharePosts -> ConversationContent.Cancelled
            msgType == ShareChannel.ShareAlbum -> ConversationContent.Loading
            msgType == ShareChannel.Event2 -> ConversationContent.Pending
            // Any other resolved type, Unknown included, maps to Deleted, so the final branch is
            // reached only when there is no last message.
            msgType != null -> ConversationContent.Deleted
            else -> ConversationContent.Pending
        }

        return ConversationInfo(
            session = other.session,
            sessionId = sessionId,
            avatarUrl = when {
                // A non-null default wins. Otherwise the icon comes from whichever of the three
                // subtypes this session is, and any other subtype gives null.
                defaultAvatarUrl != null -> defaultAvatarUrl
                else -> {
                    when (val session = other.session) {
                        is SessionPrivate -> session.user?.iconUrl
                        is SessionGroup -> session.group?.iconUrl
                        is SessionCustomChannel -> session.channel?.iconUrl
                        else -> null
                    }
                }
            },
            title = when {
                defaultTitle != null -> defaultTitle
                else -> {
                    when (val session = other.session) {
                        is SessionPrivate -> session.user?.roleName
                        is SessionGroup -> session.group?.title
                        is SessionCustomChannel -> session.channel?.title
                        else -> null
                    }
                }
            },
            lastMsgContentItem = lastMsgContentItem,
            lastTime = other.lastTime,
            lastMsgId = lastMsg?.clientMsgId,
            lastSequenceId = lastMsg?.sequence,
            // The SDK keeps a read cursor: what lies past it up to the last sequence is unread.
            unreadCount = (other.lastSequence - other.readCursor).coerceAtLeast(0).toInt(),
        )
    }
}
