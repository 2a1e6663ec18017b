package game.hero.ui.element.traditional.page.home.personal

import app.launch.AlroDorLauncher

internal class ProfileLauncher(
    private val receiver: AlroDorLauncher
) : () -> Unit {
    /**
     * Each call goes straight to AlroDorLauncher.launch with no arguments.
     */
    override fun invoke() = launchProfile()
    private fun launchProfile() = receiver.launch()
}
