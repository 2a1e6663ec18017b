/*
 * Each case carries the shared ConversationInfo plus its own ids. The unread and top helpers copy
 * the info and rebuild the same case through withInfo, so the ids stay as they were.
 */
package app.chat.conversation

import app.msg.GroupTag

/**
 * One entry of the conversation list: a custom channel, a group chat or a private chat.
 */
sealed class ConversationItem {

    abstract val info: ConversationInfo

    data class Channel(
        override val info: ConversationInfo,
        val channelId: String,
    ) : ConversationItem()

    data class Group2(
        override val info: ConversationInfo,
        val groupTag: GroupTag,
        val customId: String,
        val groupId: String,
    ) : ConversationItem()

    data class User2(
        override val info: ConversationInfo,
        val userId: String,
    ) : ConversationItem()

    /**
     * The when covers every case of the sealed class, so a new case needs its own branch here.
     */
    private fun withInfo(info: ConversationInfo): ConversationItem = when (this) {
        is Channel -> copy(info = info)
        is Group2 -> copy(info = info)
        is User2 -> copy(info = info)
    }

    fun withUnreadCount(count: Int): ConversationItem = withInfo(info.copy(unreadCount = count))

    fun withTop(isTop: Boolean): ConversationItem = withInfo(info.copy(isTop = isTop))
}
