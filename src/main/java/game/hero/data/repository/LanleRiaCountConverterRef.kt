/*
 * Exposes GroupVerifyCountMapper.convert as a function value that turns each RespLanleRiaCountInfo
 * into a GroupVerifyCount through the given mapper.
 */
package game.hero.data.repository

import game.hero.data.entity.message.GroupVerifyCount
import game.hero.data.network.entity.chat.RespLanleRiaCountInfo
import game.hero.data.repository.mapper.chat.GroupVerifyCountMapper

private class LanleRiaCountConverterRef(
    receiver: GroupVerifyCountMapper
) :
    Function1<RespLanleRiaCountInfo, GroupVerifyCount> by receiver::convert
