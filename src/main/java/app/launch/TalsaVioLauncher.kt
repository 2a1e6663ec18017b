/*
 * Opens GradeTodayActivity through its open call, with no arguments passed.
 */
package app.launch

import game.hero.ui.element.traditional.page.grade.today.GradeTodayActivity

object TalsaVioLauncher {
    fun open() {
        GradeTodayActivity.open()
    }
}
