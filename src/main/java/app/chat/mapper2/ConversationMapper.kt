/*
 * Turns SDK session items into ConversationItem variants and then overlays app-side group details
 * on them. toConversation picks one of three private builders by session subtype. Each builder
 * gets the shared ConversationInfo from SessionMapper and adds the id for its kind. mergeGroupInfo
 * runs over an already built list, so a group first carries its SDK icon, its SDK title and the
 * Pinned tag, and any matching ImGroupInfo then replaces them.
 */
package app.chat.mapper2

import app.chat.conversation.ConversationItem
import app.msg.GroupTag
import app.msg.ImGroupInfo
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionGroup
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionItem
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionPrivate

object ConversationMapper {
    private fun toChannelConversation(
        conversation: SessionItem,
        session: SessionCustomChannel
    ): ConversationItem? {
        // Yields null when the channel session has no channel object. The null defaults let
        // SessionMapper take the icon and title from the channel itself.
        val channel = session.channel ?: return null
        val chatSession = SessionMapper.toChatSession(conversation, null, null)
        return ConversationItem.Channel(
            info = chatSession,
            channelId = channel.channelId
        )
    }

    private fun toGroupConversation(conversation: SessionItem, session: SessionGroup): ConversationItem? {
        val group = session.group ?: return null
        val chatSession = SessionMapper.toChatSession(conversation, group.iconUrl, group.title)
        // The tag starts as Pinned until mergeGroupInfo supplies one. groupId is filled from
        // customId, the server's group id, and merging matches on it.
        return ConversationItem.Group2(
            info = chatSession,
            groupTag = GroupTag.Pinned,
            customId = group.customId,
            groupId = group.customId
        )
    }

    private fun toPrivateConversation(conversation: SessionItem, session: SessionPrivate): ConversationItem? {
        val user = session.user ?: return null
        val chatSession = SessionMapper.toChatSession(conversation, null, null)
        return ConversationItem.User2(
            info = chatSession, userId = user.roleId
        )
    }

    /**
     * Returns null for a null item, for any session type other than the three handled here, or
     * when the matching builder finds its nested channel, group or user missing.
     */
    fun toConversation(conversation: SessionItem?): ConversationItem? {
        if (conversation == null) return null
        return when (val session = conversation.session) {
            is SessionCustomChannel -> {
                toChannelConversation(conversation, session)
            }

            is SessionGroup -> {
                toGroupConversation(conversation, session)
            }

            is SessionPrivate -> {
                toPrivateConversation(conversation, session)
            }

            else -> null
        }
    }

    fun mergeGroupInfo(
        groupList: List<ImGroupInfo>,
        conversationList: List<ConversationItem>
    ): List<ConversationItem> {
        var newList: MutableList<ConversationItem> = mutableListOf()
        conversationList.forEach { item ->
            var tmpItem = when (item) {
                is ConversationItem.Channel -> item
                is ConversationItem.Group2 -> {
                    // Finds the match by groupId with a linear scan, and the first entry wins if
                    // several share an id. With no match, the tag, avatar and title stay as they
                    // were, and each null field of a match also keeps the old value.
                    val groupInfo = groupList.firstOrNull { it.groupId == item.groupId }
                    val groupTag = groupInfo?.groupTag ?: item.groupTag
                    val avatarUrl = groupInfo?.avatarUrl ?: item.info.avatarUrl
                    val title = groupInfo?.title ?: item.info.title
                    item.copy(
                        info = item.info.copy(
                            avatarUrl = avatarUrl,
                            title = title
                        ),
                        groupTag = groupTag
                    )
                }

                is ConversationItem.User2 -> item
            }
            // The output keeps the input's order and size, and channel and user items pass through
            // unchanged.
            newList.add(tmpItem)
        }

        return newList
    }
}
