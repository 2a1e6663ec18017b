/*
 * Wraps GroupInfoMapper as a function value, turning each RespChatGroupInfo into a ChatGroupInfo
 * by delegating to the mapper's convert.
 */
package app.message.repository

import app.chat.mapper.GroupInfoMapper
import app.chatgroup.ChatGroupInfo
import game.hero.data.network.entity.chat.RespChatGroupInfo

internal class ChatGroupInfoConverterRef(
    private val mapper: GroupInfoMapper,
) : (RespChatGroupInfo) -> ChatGroupInfo {
    override fun invoke(p0: RespChatGroupInfo): ChatGroupInfo = mapper.convert(p0)
}
