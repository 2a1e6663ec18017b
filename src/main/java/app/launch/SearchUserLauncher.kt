/*
 * Opens SearchUserActivity through its start call, which takes no arguments.
 */
package app.launch

import game.hero.ui.element.traditional.page.find.user.SearchUserActivity

object SearchUserLauncher {
    fun open() {
        SearchUserActivity.start()
    }
}
