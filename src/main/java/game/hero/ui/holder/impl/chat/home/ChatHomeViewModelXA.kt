/*
 * Reducer that stores the request's Async value in the chat state.
 */
package game.hero.ui.holder.impl.chat.home

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

object ChatHomeViewModelXA : Function2<ChatState, Async<Unit>, ChatState> {
    override fun invoke(state: ChatState, it: Async<Unit>): ChatState {
        // Loading also sets isLoading; other results leave isLoading unchanged.
        return if (it is Loading) {
            state.copy(isLoading = true, request = it)
        } else {
            state.copy(request = it)
        }
    }

}
