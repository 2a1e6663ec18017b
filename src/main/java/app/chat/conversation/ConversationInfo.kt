package app.chat.conversation

import com.ixmerex.csdk.internal.v2.domain.model.entity.Session

/**
 * The row data of one IM session: built by SessionMapper from the SDK's SessionItem; isTop is set
 * afterwards from the pinned records.
 */
data class ConversationInfo(
    val session: Session,
    val sessionId: String,
    val avatarUrl: String?,
    val title: String?,
    val lastMsgContentItem: ConversationContent,
    val lastTime: Long,
    val lastMsgId: String?,
    val lastSequenceId: Long?,
    val unreadCount: Int,
    val isTop: Boolean = false,
)
