/*
 * Publishes a conversation list to the manager. The list is first passed through w_2.n2, and that
 * result is emitted into impl.conversationStateOf().
 */
package game.hero.lib.im

import game.hero.lib.im.entity.conversation.Conversation2
import kotlin.collections.w_2

internal class ConversationListCollector(
    private val impl: ImManagerImpl,
) {
    suspend operator fun invoke(conversations: List<Conversation2>) {
        val items = w_2.n2(conversations)
        impl.conversationStateOf().emit(items)
    }
}
