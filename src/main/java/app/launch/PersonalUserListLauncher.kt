/*
 * Opens the personal user list page, either from ready-made args or from a user id, which may be
 * null, and a list type.
 */
package app.launch

import game.hero.ui.element.traditional.page.personal.list.user.PersonalUserListActivity
import game.hero.ui.holder.impl.personal.list.user.PersonalUserListArgs

object PersonalUserListLauncher {
    fun open(args: PersonalUserListArgs) {
        PersonalUserListActivity.open(args)
    }

    fun open(userId: String?, listType: Int) {
        open(PersonalUserListArgs(userId, listType))
    }
}
