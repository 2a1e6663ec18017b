/*
 * Opens the personal edit page, handing the caller's PersonalEditArgs to PersonalEditActivity
 * unchanged.
 */
package app.launch

import game.hero.ui.element.traditional.page.personal.edit.PersonalEditActivity
import game.hero.ui.element.traditional.page.personal.edit.PersonalEditArgs

object PersonalEditLauncher {
    fun open(args: PersonalEditArgs) {
        PersonalEditActivity.open(args)
    }
}
