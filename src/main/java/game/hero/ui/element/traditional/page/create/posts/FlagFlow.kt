/*
 * Maps each state from the source flow to its circle bottom type's open flag, so every collect
 * subscribes to the source again.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlagFlow(
    private val source: Flow<CreatePostsUiState>
) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(FlagFlowCollector(collector))
}
