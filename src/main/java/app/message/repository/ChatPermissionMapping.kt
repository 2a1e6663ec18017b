/*
 * Wraps ChatPermissionMapper.convert in a Function1, so a RespChatPermission can be turned into a
 * ChatPermission wherever a plain function value is expected.
 */
package app.message.repository

import app.chat.mapper.ChatPermissionMapper
import app.msg.ChatPermission
import game.hero.data.network.entity.chat.RespChatPermission

private class ChatPermissionMapping : Function1<RespChatPermission, ChatPermission> {
    override fun invoke(target: RespChatPermission): ChatPermission =
        ChatPermissionMapper.convert(target)
}
