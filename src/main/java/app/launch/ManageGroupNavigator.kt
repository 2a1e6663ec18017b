/*
 * Starts the group management screen in one of three modes (invite, posts or visitor), each helper
 * building its ManageGroupArgs variant and passing it to openManageGroup.
 */
package app.launch

import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupActivity
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs

object ManageGroupNavigator {
    fun openManageGroup(args: ManageGroupArgs) = ManageGroupActivity.start(args)
    /**
     * Only the invite mode needs a record ID.
     */
    fun openManageGroupInvite(recordId: String, groupId: String, groupType: String) =
        openManageGroup(ManageGroupArgs.Invite(recordId, groupId, groupType))

    fun openManageGroupPosts(groupId: String, groupType: String, inviterNick: String) =
        openManageGroup(ManageGroupArgs.Posts(groupId, groupType, inviterNick))

    fun openManageGroupVisitor(groupId: String, groupType: String) =
        openManageGroup(ManageGroupArgs.Visitor(groupId, groupType))
}
