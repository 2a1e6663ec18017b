/*
 * Opens the group auto-join page from ready-made GroupAutoJoinArgs, or from a group id and current
 * level that the second overload wraps first.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.group.join.GroupAutoJoinActivity
import game.hero.ui.holder.impl.chat.group.join.GroupAutoJoinArgs

object GroupAutoJoinLauncher {
    fun open(args: GroupAutoJoinArgs) {
        GroupAutoJoinActivity.launch(args)
    }

    fun open(groupId: String, curLevel: Int) {
        open(GroupAutoJoinArgs(groupId, curLevel))
    }
}
