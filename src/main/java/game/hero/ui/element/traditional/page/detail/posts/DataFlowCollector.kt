/*
 * Forwards each state's loadDetailAsync() result unchanged, null included, so every upstream state
 * produces exactly one downstream emission.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState
import kotlinx.coroutines.flow.FlowCollector
import posts.PostsDetail

class DataFlowCollector(private val collector: FlowCollector<PostsDetail?>) : FlowCollector<PostsDetailState>{

    override suspend fun emit(value: PostsDetailState){
        collector.emit(value.loadDetailAsync())
    }

}
