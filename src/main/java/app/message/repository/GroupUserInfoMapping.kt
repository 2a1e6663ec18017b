/*
 * Wraps GroupUserMapper.convert in a Function1 that turns a RespGroupUserInfo into a
 * GroupUserInfo, adding nothing beyond the delegation.
 */
package app.message.repository

import app.chat.mapper.GroupUserMapper
import app.msg.GroupUserInfo
import game.hero.data.network.entity.chat.RespGroupUserInfo

private class GroupUserInfoMapping : Function1<RespGroupUserInfo, GroupUserInfo> {
    override fun invoke(target: RespGroupUserInfo): GroupUserInfo =
        GroupUserMapper.convert(target)
}
