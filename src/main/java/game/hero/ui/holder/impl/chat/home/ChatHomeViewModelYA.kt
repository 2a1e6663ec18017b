/*
 * Reducer that merges one chat item into the current items through the view model's
 * mergeNewMessageOf.
 */
package game.hero.ui.holder.impl.chat.home

internal class ChatHomeViewModelYA(
    private val model: ChatHomeViewModel,
    private val item: ChatItem
) : Function1<ChatState, ChatState> {

    override fun invoke(state: ChatState): ChatState {
        val chatItemList = model.mergeNewMessageOf(item, state.chatItems.items)
        // The merged list is wrapped back into the paging data, and the chat is marked loading.
        return state.copy(
            isLoading = true,
            chatItems = state.chatItems.withItems(chatItemList)
        )
    }
}
