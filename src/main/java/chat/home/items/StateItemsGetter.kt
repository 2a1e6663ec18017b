/*
 * Reads the load state of the paging data that the given State holds, so each call sees its latest
 * value.
 */
package chat.home.items

import androidx.compose.runtime.State
import game.hero.ui.holder.impl.chat.home.ChatMessage
import paging.PagingData

private class StateItemsGetter(private val state: State<PagingData<ChatMessage>>) : () -> PagingData.LoadState {
    override fun invoke(): PagingData.LoadState {
        return state.value.loadState()
    }
}
