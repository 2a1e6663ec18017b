/*
 * Converts one SDK Conversation into a Conversation2 by delegating to ConversationMapper.map with
 * a fixed false flag.
 */
package game.hero.lib.im

import com.lanritra.api.message.Conversation
import game.hero.lib.im.entity.conversation.Conversation2
import mapper.ConversationMapper

/**
 * 会话映射器。
 */
internal object ConversationConverter {
    suspend operator fun invoke(conversation: Conversation): Conversation2 {
        return ConversationMapper.map(conversation, false)
    }
}
