/*
 * Opens the contribute list page for the given session id, unchanged.
 */
package app.launch

import game.hero.ui.element.traditional.page.message.contribute.ContributeListActivity

object ContributeListLauncher {
    fun open(sessionId: String) {
        ContributeListActivity.start(sessionId)
    }
}
