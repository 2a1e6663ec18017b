/*
 * Reducer that swaps a chat message for its revoked form in the paged list, keeping the rest of
 * the state.
 */
package game.hero.ui.holder.impl.chat.home

/**
 * Replaces [message] in the state's list with [revokeMessage].
 */
private class ReplaceItemState(
    private val revokeMessage: ChatMessage.RevokeMessage,
    private val message: ChatMessage,
) : Function1<ChatHomeUiState, ChatHomeUiState> {
    override fun invoke(state: ChatHomeUiState): ChatHomeUiState {
        val pagingData = state.pagingData
        // Compares with ==, so every equal item is replaced, not just the first.
        val pagingDataNew = state.pagingData.items.map { chatMessage ->
            (if (chatMessage == message) null else chatMessage) ?: revokeMessage
        }
        return state.copy(pagingData = pagingData.withItems(pagingDataNew))
    }
}
