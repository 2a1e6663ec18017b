/*
 * Each call creates a new MutableStateFlow holding an empty list, which collectors see until a
 * first update.
 */
package game.hero.lib.im

import game.hero.lib.im.entity.conversation.Conversation2
import kotlinx.coroutines.flow.MutableStateFlow

internal object EmptyConversationFlowSupplier : () -> MutableStateFlow<List<Conversation2>> {
    override fun invoke(): MutableStateFlow<List<Conversation2>> =
        MutableStateFlow(emptyList())
}
