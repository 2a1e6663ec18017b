/*
 * Maps a chat state to a copy with refreshing switched off; other fields stay.
 */
package game.hero.ui.holder.impl.chat.home

private object ResetState : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(isRefreshing = false)
    }
}
