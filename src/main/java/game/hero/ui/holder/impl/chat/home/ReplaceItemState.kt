package game.hero.ui.holder.impl.chat.home

/**
 * Replaces [message] in the state's list with [revokeMessage].
 */
private class ReplaceItemState(
    private val revokeMessage: ChatMessage.RevokeMessage,
    private val message: ChatMessage,
) : Function1<ChatHomeUiState, ChatHomeUiState> {
    override fun invoke(setState: ChatHomeUiState): ChatHomeUiState {
        val pagingData = setState.pagingData
        // Every item equal to message is swapped, not only the first; the list keeps its size and
        // order.
        val pagingDataNew = setState.pagingData.items.map { chatMessage ->
            (if (chatMessage == message) null else chatMessage) ?: revokeMessage
        }
        return setState.copy(pagingData = pagingData.withItems(pagingDataNew))
    }
}
