/*
 * Discards each upstream Unit and re-reads impl.contactedConversationsOf(). Downstream gets one
 * emission per upstream signal, even when the list has not changed.
 */
package game.hero.lib.im

import com.lanritra.api.message.Conversation
import kotlinx.coroutines.flow.FlowCollector

class ConversationMappingCollector(
    private val collector: FlowCollector<List<Conversation>>,
    private val impl: ImManagerImpl,
) : FlowCollector<Unit> {
    // 忽略上游的值，每次都发出当前的会话列表
    override suspend fun emit(value: Unit) {
        collector.emit(impl.contactedConversationsOf())
    }
}
