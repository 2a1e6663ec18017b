/*
 * Opens HomeActivity through its open call, passing no arguments at all.
 */
package app.launch

import game.hero.ui.element.traditional.page.home.HomeActivity

object HomeLauncher {
    fun open() {
        HomeActivity.open()
    }
}
