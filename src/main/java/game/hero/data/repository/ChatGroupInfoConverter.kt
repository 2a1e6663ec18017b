/*
 * Adapts a ChatGroupInfoMapper into a function value that turns a group info response into its
 * model.
 */
package game.hero.data.repository

import game.hero.data.network.entity.chat.RespChatGroupInfo
import game.hero.data.repository.mapper.chat.ChatGroupInfoMapper
import groupinfo.ChatGroupInfoModel

private class ChatGroupInfoConverter(
    private val mapper: ChatGroupInfoMapper,
) : (RespChatGroupInfo) -> ChatGroupInfoModel {
    override fun invoke(info: RespChatGroupInfo): ChatGroupInfoModel {
        // Every call is handed straight to the mapper.
        return mapper.convert(info)
    }
}
