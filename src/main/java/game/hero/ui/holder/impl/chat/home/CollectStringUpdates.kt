/*
 * Stores each received string as the state's text, replacing the previous value.
 */
package game.hero.ui.holder.impl.chat.home

private suspend fun ChatHomeViewModel.collectStringUpdates(
    it: String
) {
    setState {
        this.copy(text = it)
    }
}
