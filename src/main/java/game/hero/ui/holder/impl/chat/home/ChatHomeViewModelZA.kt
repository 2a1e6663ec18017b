/*
 * Reducer that clears the input text and marks the chat loading.
 */
package game.hero.ui.holder.impl.chat.home

object ChatHomeViewModelZA : Function1<ChatState, ChatState> {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(inputText = "", isLoading = true)
    }
}
