/*
 * Decodes a group's information into one object. Identity and texts sit at the top level, the
 * members sent sit in users, the caller's rights sit in the nested Permission, and linked groups
 * sit in GroupItem entries. users and relation_groups are nullable; permission is not. is_hidden
 * is read as an Int, unlike the Boolean need_apply.
 */
package game.hero.data.network.entity.chat

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json

/** A group's information (GET /v2/im/getGroupInfo). */
data class RespChatGroupInfo(
    @Json(name = "group_chat_id") val groupId: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "notice") val notice: String,
    @Json(name = "users") val userList: List<RespSimpleUserInfo>?,
    @Json(name = "user_count") val userCount: Int,
    @Json(name = "clean_day") val cleanDay: Int,
    @Json(name = "permission") val permission: Permission,
    @Json(name = "relation_groups") val relationGroup: List<GroupItem>?,
    @Json(name = "need_apply") val needApplyJoin: Boolean,
    @Json(name = "auto_join_level") val autoJoinLevel: Int,
    @Json(name = "is_hidden") val hidden: Int,
) {
    /**
     * One flag per action the caller may take in this group. Keys such as edit_icon and
     * manage_member are read into the matching canX properties, and join and exit become canJoin
     * and canExit.
     */
    data class Permission(
        @Json(name = "edit_icon") val canEditIcon: Boolean,
        @Json(name = "edit_title") val canEditTitle: Boolean,
        @Json(name = "edit_desc") val canEditDesc: Boolean,
        @Json(name = "edit_notice") val canEditNotice: Boolean,
        @Json(name = "edit_auto_join") val canEditAutoJoin: Boolean,
        @Json(name = "manage_member") val canManageMember: Boolean,
        @Json(name = "clean_member") val canCleanMember: Boolean,
        @Json(name = "join") val canJoin: Boolean,
        @Json(name = "exit") val canExit: Boolean,
        @Json(name = "hide") val canHide: Boolean,
    )

    /**
     * A group linked to this one. group_type is kept as a String here, as in RespJoinGroupResult,
     * and is not an Int.
     */
    data class GroupItem(
        @Json(name = "group_chat_id") val groupId: String,
        @Json(name = "group_type") val groupType: String,
        @Json(name = "title") val title: String,
        @Json(name = "icon") val icon: String,
    )
}
