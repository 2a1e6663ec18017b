/*
 * Adapts a UserEditHomeLauncher into a no-argument function, so each invocation calls the
 * launcher's open method once.
 */
package game.hero.ui.element.traditional.page.home.personal

import app.launch.UserEditHomeLauncher

internal class UserEditLauncher(
    private val receiver: UserEditHomeLauncher
) : () -> Unit {
    override fun invoke() = launchUserEdit()

    // Uses the launcher's default edit arguments.
    private fun launchUserEdit() = receiver.open()
}
