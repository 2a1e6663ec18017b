/*
 * Wraps a ChatGroupPermissionMapper as a plain function, so a permission conversion can be passed
 * wherever a (RespChatGroupPermission) -> ChatGroupPermission lambda is expected.
 */
package game.hero.data.repository

import chatgroup.ChatGroupPermission
import game.hero.data.network.entity.chat.RespChatGroupPermission
import game.hero.data.repository.mapper.chat.ChatGroupPermissionMapper

internal class ChatPermissionConverter(private val receiver: ChatGroupPermissionMapper) :
    (RespChatGroupPermission) -> ChatGroupPermission {
    override fun invoke(it: RespChatGroupPermission): ChatGroupPermission {
        return receiver.convert(it)
    }
}
