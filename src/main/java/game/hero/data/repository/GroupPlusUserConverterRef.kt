/*
 * Exposes GroupPlusUserMapper.convert as a function value that maps each RespGroupPlusUserInfo to
 * a MemberInfo through the mapper instance it is given.
 */
package game.hero.data.repository

import game.hero.data.network.entity.chat.plus.RespGroupPlusUserInfo
import game.hero.data.repository.mapper.chat.GroupPlusUserMapper
import groupplus.MemberInfo

private class GroupPlusUserConverterRef(
    receiver: GroupPlusUserMapper
) :
    Function1<RespGroupPlusUserInfo, MemberInfo> by receiver::convert
