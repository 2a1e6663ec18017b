/*
 * Merges each received list of message entities into the state's messages through withItems.
 */
package game.hero.ui.holder.impl.chat.home

import game.hero.data.entity.message.MessageEntity

private suspend fun ChatHomeViewModel.collectFlowItems(
    it: List<MessageEntity>,
) {
    setState {
        this.copy(messages = messages.withItems(it))
    }
}
