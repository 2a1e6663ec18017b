/*
 * Turns a PostsDetailState flow into a flow of each state's nullable loadDetailAsync() value,
 * wrapping the downstream collector in DataFlowCollector on every collect.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import posts.PostsDetail

class DataFlow(
    private val flow: Flow<PostsDetailState>
) : Flow<PostsDetail?>{
    override suspend fun collect(collector: FlowCollector<PostsDetail?>){
        flow.collect(DataFlowCollector(collector))
    }
}
