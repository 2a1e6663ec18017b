/*
 * Adapts an untyped flow to a Flow<List<KeyValue>> by wrapping the downstream collector in a
 * TopicListCollector, which receives every upstream value.
 */
package game.hero.ui.element.traditional.page.create.course

import game.hero.data.entity.common.KeyValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class KeyValueListFlow(private val upstream: Flow<*>) : Flow<List<KeyValue>> {
    override suspend fun collect(collector: FlowCollector<List<KeyValue>>) {
        upstream.collect(TopicListCollector(collector))
    }
}
