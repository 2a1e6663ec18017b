/*
 * Function object that reads only the bottom panel type out of a ChatHomeUiState.
 */
package chat.home.items

import game.hero.ui.holder.impl.chat.home.ChatHomeUiState

object HolderExtractor : Function1<ChatHomeUiState, ChatHomeUiState.BottomPanelType> {
    override fun invoke(state: ChatHomeUiState): ChatHomeUiState.BottomPanelType = state.bottomPanelType
}
