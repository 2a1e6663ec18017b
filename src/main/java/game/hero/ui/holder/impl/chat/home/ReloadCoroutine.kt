/*
 * Reloading here just calls clearMessages and does nothing else.
 */
package game.hero.ui.holder.impl.chat.home

private suspend fun ChatHomeViewModel.reloadCoroutine() {
    clearMessages()
}
