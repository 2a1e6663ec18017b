/*
 * State reducer that swaps each chat item equal to the target for the placeholder and rebuilds the
 * paging data with withItems.
 */
package game.hero.ui.holder.impl.chat.home

internal class ChatHomeViewModelVA(
    private val placeholder: ChatItem.Placeholder,
    private val target: ChatItem
) : Function1<ChatState, ChatState> {

    override fun invoke(state: ChatState): ChatState {
        val oldPagingData = state.chatItems
        // Matches use ==, so every equal item is replaced, and order and list size stay the same.
        val pagingData = oldPagingData.items.map {
            (if (it == target) null else it) ?: placeholder
        }
        return state.copy(chatItems = oldPagingData.withItems(pagingData))
    }
}
