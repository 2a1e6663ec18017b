/*
 * Holds fixed ManagerHomeArgs and opens the manager home with them whenever this no-argument
 * function is invoked.
 */
package game.hero.ui.element.traditional.page.home.personal

import app.launch.ManagerHomeNavigator
import game.hero.ui.holder.impl.manager.home.ManagerHomeArgs

internal class ManagerHomeLauncher(
    private val args: ManagerHomeArgs
) : () -> Unit {
    override fun invoke() = ManagerHomeNavigator.openManagerHome(args)
}
