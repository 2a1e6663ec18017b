/*
 * Holds one chat group's details as immutable values: its identity, display text, a list of
 * members beside a separate member count, and its join, cleanup and hiding settings. The nested
 * Permission flags record which edit, membership and visibility actions are allowed, and GroupItem
 * describes a related group by id, type, title and icon.
 */
package app.chatgroup

import game.hero.data.entity.user.simple.SimpleUserInfo

data class ChatGroupInfo(
    val groupId: String,
    val iconUrl: String,
    val title: String,
    val desc: String,
    val notice: String,
    val userList: List<SimpleUserInfo>,
    val userCount: Int,
    val cleanDay: Int,
    val permission: Permission,
    val relationGroup: List<GroupItem>,
    val needApplyJoin: Boolean,
    val autoJoinLevel: Int,
    val hasHide: Boolean,
) {

    data class Permission(
        val canEditIcon: Boolean,
        val canEditTitle: Boolean,
        val canEditDesc: Boolean,
        val canEditNotice: Boolean,
        val canEditAutoJoin: Boolean,
        val canManageMember: Boolean,
        val canCleanMember: Boolean,
        val canJoin: Boolean,
        val canExit: Boolean,
        val canHide: Boolean,
    )

    data class GroupItem(
        val groupId: String,
        val groupType: String,
        val title: String,
        val iconUrl: String,
    )
}
