/*
 * Pulls the topic list out of each state through loadDetailAsync(), topicInfo() and topics(),
 * emitting it only when every step is non-null; an empty list still counts as present and is
 * emitted.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState
import game.hero.data.entity.common.KeyValue
import kotlinx.coroutines.flow.FlowCollector
import model.KeyValueFlag

class TopicListCollector(private val collector: FlowCollector<List<KeyValueFlag<KeyValue,Boolean>>>) : FlowCollector<PostsDetailState>{

    override suspend fun emit(value: PostsDetailState){
        value.loadDetailAsync()?.topicInfo()?.topics()?.let {
            collector.emit(it)
        }
    }

}
