/*
 * Maps a flow of nullable post details to their header ids, collecting the upstream anew on every
 * collect call.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import post.album.PostsDetail

internal class PostsDetailIdFlow(
    private val flow: Flow<PostsDetail?>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(
            object : FlowCollector<PostsDetail?> {
                override suspend fun emit(value: PostsDetail?) {
                    // Null details and details without a header emit nothing. For example, inputs
                    // null, a detail with no header, and a header with id 7 yield only 7.
                    value?.header?.let { it ->
                        collector.emit(it.id)
                    }
                }
            }
        )
    }
}
