/*
 * Maps a nullable PostsDetail flow to a flow of the header's user info, handing each collect to
 * TopicFlowCollector, which skips missing links.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import posts.PostsDetail
import app.imuser.SimpleUserInfo2

class TopicFlow(
    private val flow: Flow<PostsDetail?>
) : Flow<SimpleUserInfo2>{

    override suspend fun collect(collector: FlowCollector<SimpleUserInfo2>){
        flow.collect(TopicFlowCollector(collector))
    }

}
