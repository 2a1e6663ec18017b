/*
 * Forwards incoming messages to imApi but skips those the current user sent.
 */
package game.hero.lib.im

import com.lanritra.api.message.Message

internal suspend fun ImManagerImpl.receiveMessage(
    message: Message,
    conversationId: String,
    receiverId: String,
    messageType: Int,
) {
    // Own messages are not reported back.
    if (!message.isSelfMessage) {
        imApi.receiveMessage(conversationId, receiverId, messageType)
    }
}
