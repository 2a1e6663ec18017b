/*
 * Forwards each received state downstream as the isOpen flag of its circleBottomType(), one value
 * per state, suspending until downstream accepts it.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import kotlinx.coroutines.flow.FlowCollector

internal class FlagFlowCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CreatePostsUiState> {
    override suspend fun emit(value: CreatePostsUiState) {
        collector.emit(value.circleBottomType().isOpen)
    }
}
