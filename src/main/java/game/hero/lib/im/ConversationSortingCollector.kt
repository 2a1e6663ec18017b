/*
 * Passes each incoming list on sorted by ConversationTimeComparator. sortedWith builds a new list,
 * so the upstream list is untouched, and its stable sort keeps equal sortTimes in upstream order.
 */
package game.hero.lib.im

import game.hero.lib.im.entity.conversation.Conversation2
import kotlinx.coroutines.flow.FlowCollector

class ConversationSortingCollector(
    private val collector: FlowCollector<List<Conversation2>>,
) : FlowCollector<List<Conversation2>> {
    override suspend fun emit(value: List<Conversation2>) {
        collector.emit(value.sortedWith(ConversationTimeComparator()))
    }
}
