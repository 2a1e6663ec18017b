/*
 * Turns the source state flow into a Boolean flow of the circle bottom type's loading flag,
 * creating a new LoadingFlowCollector for each collection.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlow(
    private val source: Flow<CreatePostsUiState>
) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(LoadingFlowCollector(collector))
}
