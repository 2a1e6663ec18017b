/*
 * Refreshing here just reloads the user's chat permission and does nothing else.
 */
package game.hero.ui.holder.impl.chat.home

private suspend fun ChatHomeViewModel.refreshCoroutine() {
    loadMyChatPermission()
}
