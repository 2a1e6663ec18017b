/*
 * For each PostsDetail, emits header().userInfo() downstream; a null detail, header or user info
 * means nothing is emitted for that value.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlinx.coroutines.flow.FlowCollector
import posts.PostsDetail
import app.imuser.SimpleUserInfo2

class TopicFlowCollector(private val collector: FlowCollector<SimpleUserInfo2>) : FlowCollector<PostsDetail?>{

    override suspend fun emit(value: PostsDetail?){
        value?.header()?.userInfo()?.let {
            collector.emit(it)
        }
    }

}
