/*
 * Wraps a PostsDetailState flow so collectors receive each state's topic list of KeyValueFlag
 * pairs; the per-state extraction and null skipping happen in TopicListCollector.
 */
package game.hero.ui.element.traditional.page.detail.posts

import app.posts.detail.PostsDetailState
import game.hero.data.entity.common.KeyValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.KeyValueFlag

class TopicListFlow(private val flow: Flow<PostsDetailState>) : Flow<List<KeyValueFlag<KeyValue,Boolean>>>{

    override suspend fun collect(collector: FlowCollector<List<KeyValueFlag<KeyValue,Boolean>>>){
        flow.collect(TopicListCollector(collector))
    }

}
