/*
 * Turns a stream of Unit signals into a cold flow of conversation lists. Each collect subscribes
 * to source again, wrapping the collector in a ConversationMappingCollector.
 */
package game.hero.lib.im

import com.lanritra.api.message.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationFlowMapper(
    private val source: Flow<Unit>,
    private val impl: ImManagerImpl,
) : Flow<List<Conversation>> {
    override suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        source.collect(ConversationMappingCollector(collector, impl))
    }
}
