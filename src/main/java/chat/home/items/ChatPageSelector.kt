/*
 * Selector that returns the paged chat messages held in the chat home UI state, unchanged.
 */
package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatHomeUiState
import game.hero.ui.holder.impl.chat.home.ChatMessage
import paging.PagingData

private data object ChatPageSelector : (ChatHomeUiState) -> PagingData<ChatMessage> {
    override fun invoke(state: ChatHomeUiState): PagingData<ChatMessage> {
        return state.pagingData
    }
}
