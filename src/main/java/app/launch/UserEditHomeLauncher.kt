/*
 * Opens the personal edit home page, and callers that pass nothing get UserEditArgs.Normal as the
 * default.
 */
package app.launch

import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeActivity
import game.hero.ui.holder.impl.personal.edit.UserEditArgs

object UserEditHomeLauncher {
    fun open(args: UserEditArgs = UserEditArgs.Normal) {
        PersonalEditHomeActivity.open(args)
    }
}
