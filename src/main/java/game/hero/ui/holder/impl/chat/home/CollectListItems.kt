/*
 * Replaces the state's items with the received chat list items.
 */
package game.hero.ui.holder.impl.chat.home

import chat.ChatListItem

private suspend fun ChatHomeViewModel.collectListItems(
    it: List<ChatListItem>,
) {
    setState {
        this.copy(items = it)
    }
}
