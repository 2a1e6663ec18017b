/*
 * Starts the user management screen; openManageUserById wraps a bare user ID in the User variant
 * of ManageUserArgs.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.manage.user.ManageUserActivity
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs

object ManageUserNavigator {
    fun openManageUser(args: ManageUserArgs) = ManageUserActivity.start(args)
    fun openManageUserById(userId: String) = openManageUser(ManageUserArgs.User(userId))
}
