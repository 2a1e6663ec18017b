/*
 * Starts the manager home screen with the given ManagerHomeArgs, passed through without change.
 */
package app.launch

import game.hero.ui.element.traditional.page.manager.home.ManagerHomeActivity
import game.hero.ui.holder.impl.manager.home.ManagerHomeArgs

object ManagerHomeNavigator {
    fun openManagerHome(args: ManagerHomeArgs) {
        ManagerHomeActivity.start(args)
    }
}
