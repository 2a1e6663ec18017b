/*
 * Exposes a state flow's input text: each collect re-collects upstream and emits every state's
 * input, repeats included.
 */
package game.hero.ui.holder.impl.create.posts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedTextFlow(
    private val upstream: Flow<CreatePostsUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MappingCollector(collector))
    }
}
