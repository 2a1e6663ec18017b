/*
 * Exposes GroupUserMapper.convert as a function value that turns each RespGroupUserInfo into a
 * GroupUser through the given mapper.
 */
package game.hero.data.repository

import game.hero.data.network.entity.chat.RespGroupUserInfo
import game.hero.data.repository.mapper.chat.GroupUserMapper
import groupuser.GroupUser

private class GroupUserInfoConverterRef(
    receiver: GroupUserMapper
) :
    Function1<RespGroupUserInfo, GroupUser> by receiver::convert
