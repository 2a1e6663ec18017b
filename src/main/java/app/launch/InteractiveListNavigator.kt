/*
 * Starts the interactive message list screen for the given session ID.
 */
package app.launch

import game.hero.ui.element.traditional.page.message.interactive.InteractiveListActivity

object InteractiveListNavigator {
    fun openInteractiveList(sessionId: String) =
        InteractiveListActivity.start(sessionId)
}
