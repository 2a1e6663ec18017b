/*
 * Opens the group user page from GroupUserArgs, and the second overload first builds those args
 * from a group id and group type.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.group.user.GroupUserActivity
import game.hero.ui.holder.impl.chat.group.user.GroupUserArgs

object GroupUserLauncher {
    fun open(args: GroupUserArgs) {
        GroupUserActivity.start(args)
    }

    fun open(groupId: String, groupType: String) {
        open(GroupUserArgs(groupId, groupType))
    }
}
