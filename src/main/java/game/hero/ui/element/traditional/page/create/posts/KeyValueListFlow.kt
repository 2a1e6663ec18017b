/*
 * Exposes the topic list of every CreatePostsUiState from the source flow as a flow of KeyValue
 * lists, wrapping the downstream collector in a new KeyValueListCollector per collect.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class KeyValueListFlow(
    private val source: Flow<CreatePostsUiState>
) :
    Flow<List<KeyValue>> {
    override suspend fun collect(collector: FlowCollector<List<KeyValue>>) =
        source.collect(KeyValueListCollector(collector))
}
