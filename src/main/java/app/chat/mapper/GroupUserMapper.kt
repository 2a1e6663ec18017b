/*
 * Builds a group member's GroupUserInfo, turning the role into a GroupLevel through
 * GroupRoleMapper and the user through SimpleUserInfoMapper; hasFollowed passes through.
 */
package app.chat.mapper

import app.core.BaseMapper
import app.mapper.SimpleUserInfoMapper
import app.msg.GroupUserInfo
import game.hero.data.network.entity.chat.RespGroupUserInfo

object GroupUserMapper : BaseMapper<RespGroupUserInfo, GroupUserInfo>() {
    override fun convert(resp: RespGroupUserInfo): GroupUserInfo {
        return GroupUserInfo(
            level = GroupRoleMapper.map(resp.role),
            userInfo = SimpleUserInfoMapper.map(resp.user),
            hasFollowed = resp.hasFollowed
        )
    }
}
