/*
 * Callback contract that delivers received messages either as a list or one at a time.
 */
package app.listen

import com.ixmerex.csdk.internal.v2.domain.model.entity.Message

// 消息监听：支持批量消息与单条消息回调
interface MessageListener2 {
    fun onMessages(messages: List<Message>) // 接收消息列表
    fun onMessage(message: Message) // 接收单条消息
}
