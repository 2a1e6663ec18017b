/*
 * Turns a chat group's detail response into ChatGroupInfo. Related groups are rebuilt as GroupItem
 * entries and members are mapped through SimpleUserInfoMapper. Each permission flag is copied one
 * by one into ChatGroupInfo.Permission, and the hidden count becomes a flag.
 */
package app.chat.mapper

import app.chatgroup.ChatGroupInfo
import app.core.BaseMapper
import app.mapper.SimpleUserInfoMapper
import game.hero.data.network.entity.chat.RespChatGroupInfo

object GroupInfoMapper : BaseMapper<RespChatGroupInfo, ChatGroupInfo>() {
    override fun convert(resp: RespChatGroupInfo): ChatGroupInfo {
        // A null relationGroup or userList yields an empty list rather than null, so ChatGroupInfo
        // always gets a list for both.
        val gList = resp.relationGroup.orEmpty().map {
            ChatGroupInfo.GroupItem(
                groupId = it.groupId,
                groupType = it.groupType,
                title = it.title,
                iconUrl = it.icon
            )
        }
        val userInfos = SimpleUserInfoMapper.mapList(resp.userList ?: emptyList())
        // hasHide is true only for a positive hidden value; 0 or any negative value gives false.
        return ChatGroupInfo(
            groupId = resp.groupId,
            iconUrl = resp.icon,
            title = resp.title,
            desc = resp.desc,
            notice = resp.notice,
            userList = userInfos,
            userCount = resp.userCount,
            cleanDay = resp.cleanDay,
            permission = ChatGroupInfo.Permission(
                canEditIcon = resp.permission.canEditIcon,
                canEditTitle = resp.permission.canEditTitle,
                canEditDesc = resp.permission.canEditDesc,
                canEditNotice = resp.permission.canEditNotice,
                canEditAutoJoin = resp.permission.canEditAutoJoin,
                canManageMember = resp.permission.canManageMember,
                canCleanMember = resp.permission.canCleanMember,
                canJoin = resp.permission.canJoin,
                canExit = resp.permission.canExit,
                canHide = resp.permission.canHide,
            ),
            relationGroup = gList,
            needApplyJoin = resp.needApplyJoin,
            autoJoinLevel = resp.autoJoinLevel,
            hasHide = resp.hidden > 0
        )
    }
}
