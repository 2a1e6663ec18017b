/*
 * Maps a chat state to a copy with loading switched off.
 */
package game.hero.ui.holder.impl.chat.home

private object ClearLoadingState : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(isLoading = false)
    }
}
