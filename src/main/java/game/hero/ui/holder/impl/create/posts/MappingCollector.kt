/*
 * Passes each state's input string to the wrapped collector, suspending until that emit returns.
 */
package game.hero.ui.holder.impl.create.posts

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CreatePostsUiState> {
    override suspend fun emit(value: CreatePostsUiState) =
        collector.emit(value.input)
}
