/*
 * Passes each received state's topicList to the downstream collector as is, so equal lists from
 * successive states are emitted again, not filtered.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.data.entity.common.KeyValue
import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import kotlinx.coroutines.flow.FlowCollector

internal class KeyValueListCollector(private val collector: FlowCollector<List<KeyValue>>) :
    FlowCollector<CreatePostsUiState> {
    override suspend fun emit(value: CreatePostsUiState) {
        collector.emit(value.topicList)
    }
}
