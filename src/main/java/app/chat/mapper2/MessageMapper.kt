/*
 * Converts SDK messages to database rows and back, and toMessage rebuilds a message only from the
 * JSON kept in source.
 */
package app.chat.mapper2

import app.im.db.MessageInfo
import com.ixmerex.csdk.internal.v2.domain.model.entity.Message
import com.ixmerex.csdk.utils.JSONUtils

internal object MessageMapper {
    fun toMessageEntity(uid: String, message: Message): MessageInfo =
        MessageInfo(
            id = "$uid-${message.msgId}",
            sessionId = message.sessionId,
            uid = uid,
            msgId = message.msgId,
            clientMsgId = message.clientMsgId,
            sendTime = message.time,
            msgType = message.msgTypeStr,
            sequence = message.sequence,
            source = JSONUtils.toJSONString(message),
            status = message.status.status,
            from = message.fromUser.uid
        )

    fun toMessage(other: MessageInfo): Message {
        return JSONUtils.parseObject(other.source, Message::class.java)
    }
}
