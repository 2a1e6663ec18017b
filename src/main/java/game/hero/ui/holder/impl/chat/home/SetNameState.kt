/*
 * Maps a chat state to a copy carrying the given name, which may be null.
 */
package game.hero.ui.holder.impl.chat.home

private class SetNameState(private val name: String?) : (ChatState) -> ChatState {
    override fun invoke(state: ChatState): ChatState {
        return state.copy(name = name)
    }
}
