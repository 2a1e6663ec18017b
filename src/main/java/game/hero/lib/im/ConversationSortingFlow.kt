/*
 * Cold flow that re-emits every list from source sorted by ascending sortTime. Each collect starts
 * a fresh collection of source through a ConversationSortingCollector.
 */
package game.hero.lib.im

import game.hero.lib.im.entity.conversation.Conversation2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationSortingFlow(
    private val source: Flow<List<Conversation2>>,
) : Flow<List<Conversation2>> {
    override suspend fun collect(collector: FlowCollector<List<Conversation2>>) {
        source.collect(ConversationSortingCollector(collector))
    }
}
