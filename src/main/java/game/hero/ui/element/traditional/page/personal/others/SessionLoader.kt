/*
 * Asks the fragment's view model for a session and opens it through ChatHomeLauncher; a null
 * session opens nothing.
 */
package game.hero.ui.element.traditional.page.personal.others

import app.launch.ChatHomeLauncher

class SessionLoader(private val fragment: WelteTecFragment) {
    suspend fun load() {
        fragment.getViewModelOf().getSession()?.let {
            ChatHomeLauncher.instance.openSession(it)
        }
    }
}
