/*
 * Emits the header of each state's loaded PostsDetail; a state whose loadDetailAsync() or header()
 * returns null is dropped silently, so downstream may see fewer values than upstream.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState
import kotlinx.coroutines.flow.FlowCollector
import posts.PostsDetail.PostsDetailHeader

class ExtFlowCollector(private val collector: FlowCollector<PostsDetailHeader>) : FlowCollector<PostsDetailState>{

    override suspend fun emit(value: PostsDetailState){
        value.loadDetailAsync()?.header()?.let {
            collector.emit(it)
        }
    }

}
