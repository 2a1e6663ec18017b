/*
 * Wraps GroupPlusUserMapper.convert in a Function1 that turns a RespGroupPlusUserInfo into a
 * GroupPlusUser, so the conversion can be passed around as a value.
 */
package app.message.repository

import app.chat.mapper.GroupPlusUserMapper
import app.chat.model.GroupPlusUser
import game.hero.data.network.entity.chat.plus.RespGroupPlusUserInfo

private class GroupPlusUserInfoMapping : Function1<RespGroupPlusUserInfo, GroupPlusUser> {
    override fun invoke(target: RespGroupPlusUserInfo): GroupPlusUser =
        GroupPlusUserMapper.convert(target)
}
