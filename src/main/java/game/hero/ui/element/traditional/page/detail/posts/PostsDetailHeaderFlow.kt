/*
 * Unwraps a flow of nullable post details into a flow of headers by wrapping the downstream
 * collector. The flow is cold: each collect call collects the upstream anew, and each emission
 * suspends until the downstream collector accepts it.
 */
package game.hero.ui.element.traditional.page.detail.posts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import post.album.PostsDetail

// Emits the header of every non-null detail; details without a header are skipped.
internal class PostsDetailHeaderFlow(
    private val flow: Flow<PostsDetail?>,
) : Flow<PostsDetail.PostsDetailHeader> {
    /**
     * Upstream collection runs inside this call, so upstream exceptions and cancellation reach the
     * caller.
     */
    override suspend fun collect(collector: FlowCollector<PostsDetail.PostsDetailHeader>) {
        flow.collect(
            object : FlowCollector<PostsDetail?> {
                override suspend fun emit(value: PostsDetail?) {
                    value?.header?.let {
                        collector.emit(it)
                    }
                }
            }
        )
    }
}
