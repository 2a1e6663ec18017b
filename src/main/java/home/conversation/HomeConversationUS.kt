/*
 * Keeps the conversation list state and derives what is shown from it. allList holds every
 * conversation and input holds the search text. Changing either through withAllList or withInput
 * reruns filterConversations and stores the resulting channelList and chatList. Channels are
 * limited to the categoryTags ids, in that order, and ignore the search. Group and user chats are
 * narrowed by a case-insensitive fuzzy match on their titles.
 */
package home.conversation

import app.chat.conversation.ConversationItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import group.GroupRecommendInfo
import java.util.regex.Pattern
import kotlin.streams.toList

data class HomeConversationUS(
    val loadGroupRecommendAsync: Async<List<GroupRecommendInfo>> = Uninitialized,
    val channelList: List<ConversationItem.Channel> = emptyList(),
    val chatList: List<ConversationItem> = emptyList(),
    val input: String = "", // 用于记录搜索输入
    val allList: List<ConversationItem> = emptyList() // 用于存储原始的会话，方便过滤
) : MavericksState {

    private data class DealResult(
        val channelList: List<ConversationItem.Channel>,
        val chatList: List<ConversationItem>
    )

    // Orders channels by the position of their group id in categoryTags
    private class GroupOrderComparator() : Comparator<ConversationItem.Channel> {
        /**
         * Only channels already filtered to categoryTags are compared, so indexOf never returns -1
         * here and contribution sorts before interactive, then system.
         */
        override fun compare(o1: ConversationItem.Channel, o2: ConversationItem.Channel): Int {
            val i1 = categoryTags.indexOf(o1.info.sessionId)
            val i2 = categoryTags.indexOf(o2.info.sessionId)
            return i1.compareTo(i2)
        }
    }

    private companion object {
        private val categoryTags = arrayOf(
            "3:contribution",
            "3:interactive",
            "3:system"
        )
    }

    /**
     * The current input is kept, so a new list is filtered with the existing search text.
     */
    fun withAllList(allList: List<ConversationItem>): HomeConversationUS {
        val dealResult = filterConversations(this.input, allList)
        return copy(
            channelList = dealResult.channelList,
            chatList = dealResult.chatList,
            input = this.input,
            allList = allList
        )
    }

    /**
     * allList is left unchanged, so clearing the input restores every chat.
     */
    fun withInput(input: String): HomeConversationUS {
        val dealResult = filterConversations(input, this.allList)
        return copy(
            channelList = dealResult.channelList,
            chatList = dealResult.chatList,
            input = input
        )
    }


    private fun filterConversations(
        input: String?,
        allList: List<ConversationItem>
    ): DealResult {
        val channelItems = allList.filterIsInstance<ConversationItem.Channel>()
        val channelList =
            channelItems.filter { categoryTags.contains(it.info.sessionId) }.sortedWith(
                GroupOrderComparator()
            )

        val chatItems =
            allList.filter { it is ConversationItem.Group2 || it is ConversationItem.User2 }
        // Null, empty or whitespace-only input shows all chats unfiltered.
        val chatList = if (input.isNullOrBlank()) {
            chatItems
        } else {
            val lowerCase = input.lowercase()
            // Fuzzy search: the typed characters must appear in order, anything may lie between them
            val pattern = Regex(
                lowerCase.trim().chars().toList().joinToString(".*", ".*", ".*") { n ->
                    Pattern.quote(n.toChar().toString())
                }
            )
            chatItems.filter {
                // A chat without a title never matches a non-blank search.
                val title = it.info.title?.lowercase()
                title != null && pattern.matches(title)
            }
        }

        return DealResult(channelList, chatList)
    }
}
