/*
 * Holds the share screen's query, its conversations and its send status. The shown list is always
 * derived from the full list, and both update methods recompute it through the same filter, so the
 * two cannot drift apart.
 */
package ui.share.im

import app.chat.conversation.ConversationItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.ixmerex.csdk.internal.v2.domain.model.entity.Session
import kotlin.streams.toList

data class ShareState(
    val input: String = "",
    val conversationList: List<ConversationItem> = emptyList(),
    val list: List<ConversationItem> = emptyList(),
    val successSet: Set<String> = emptySet(),
    val shareAsync: Async<Session> = Uninitialized
) : MavericksState {
    /**
     * This filters the full conversationList rather than the current list, so deleting characters
     * widens the results again.
     */
    fun withInput(input: String) = copy(
        input = input,
        list = filterConversations(input, conversationList)
    )

    fun withShareList(list: List<ConversationItem>) = copy(
        conversationList = list,
        list = filterConversations(input, list)
    )

    // Keeps the items whose id contains the typed characters in order, ignoring case.
    private fun filterConversations(input: String?, conversationList: List<ConversationItem>): List<ConversationItem> {
        // Blank or whitespace-only input returns the list unchanged.
        if (input.isNullOrBlank()) return conversationList
        // Builds a subsequence pattern of quoted characters: " Ab " becomes ".*\Qa\E.*\Qb\E.*",
        // which matches an id such as "xAyB".
        val ch = input.lowercase().trim().chars().toList().joinToString(".*", ".*", ".*") { Regex.escape(it.toChar().toString()) }
        val regex = ch.toRegex()
        return conversationList.filter { item -> item.info.sessionId.lowercase().contains(regex) }
    }

    override fun toString(): String =
        "Share2ImUS(input=$input, conversationList=$conversationList, list=$list, successSet=$successSet, shareAsync=$shareAsync)"
}
