/*
 * Callback that takes a session id and an optional title and opens the chat from the APK page
 * through the held fragment.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.element.traditional.page.openChatFromApk

internal class OpenSessionAction(private val fragment: ApkDetailFragment) :
    (String, CharSequence?) -> Unit {
    private fun openSession(sessionId: String, title: CharSequence?) {
        // The title is passed on unchanged, even when it is null.
        fragment.openChatFromApk(sessionId = sessionId, sessionName = title)
    }

    override fun invoke(sessionId: String, title: CharSequence?) {
        openSession(sessionId, title)
    }
}
