/*
 * Emits the isLoading flag of each incoming state's circleBottomType() downstream, one value per
 * state, with no filtering of repeated values.
 */
package game.hero.ui.element.traditional.page.create.posts

import game.hero.ui.holder.impl.create.posts.CreatePostsUiState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlowCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<CreatePostsUiState> {
    override suspend fun emit(value: CreatePostsUiState) {
        collector.emit(value.circleBottomType().isLoading)
    }
}
