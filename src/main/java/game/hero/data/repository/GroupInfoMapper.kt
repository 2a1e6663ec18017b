/*
 * Wraps an ImGroupInfoMapper as a function from network group info to ImGroupInfo.
 */
package game.hero.data.repository

import chatgroup.ImGroupInfo
import game.hero.data.network.entity.resp.message.RespImGroupInfo
import game.hero.data.repository.mapper.chat.ImGroupInfoMapper

internal class GroupInfoMapper(private val mapper: ImGroupInfoMapper) : (RespImGroupInfo) -> ImGroupInfo? {
    override fun invoke(it: RespImGroupInfo): ImGroupInfo? {
        // A null from the mapper is passed straight on to the caller.
        return mapper.convert(it)
    }
}
