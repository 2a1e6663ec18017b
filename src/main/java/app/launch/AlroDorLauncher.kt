/*
 * Opens the AlroDorActivity page by calling its startActivity with no arguments.
 */
package app.launch

import game.hero.ui.element.traditional.page.grade.home.AlroDorActivity

object AlroDorLauncher {
    fun open() {
        AlroDorActivity.startActivity()
    }
}
