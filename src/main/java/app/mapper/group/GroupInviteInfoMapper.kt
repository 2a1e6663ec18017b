/*
 * Converts a network group invite response into GroupInviteInfo by copying six fields one to one
 * by name, with no renaming, defaults or checks.
 */
package app.mapper.group

import app.core.BaseMapper
import app.group.invite.GroupInviteInfo
import game.hero.data.network.entity.message.RespGroupInviteInfo

object GroupInviteInfoMapper : BaseMapper<RespGroupInviteInfo, GroupInviteInfo>() {
    override fun RespGroupInviteInfo.map(): GroupInviteInfo {
        return GroupInviteInfo(
            inviterNick = inviterNick,
            title = title,
            needTimes = needTimes,
            curTimes = curTimes,
            earnOncePosts = earnOncePosts,
            earnMaxDay = earnMaxDay,
        )
    }
}
