/*
 * Selector that reads the current avatar URL from the chat home UI state.
 */
package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatHomeUiState

private data object AvatarUrlProperty : (ChatHomeUiState) -> String {
    override fun invoke(state: ChatHomeUiState): String {
        return state.curAvatarUrl
    }
}
