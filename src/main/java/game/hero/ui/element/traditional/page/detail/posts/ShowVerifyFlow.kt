/*
 * Turns each PostsViewModel state from the upstream flow into one Boolean, collecting the upstream
 * anew for every collector.
 */
package game.hero.ui.element.traditional.page.detail.posts

import h1.h_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import posts.PostsViewModel

internal class ShowVerifyFlow(
    private val flow: Flow<PostsViewModel>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            object : FlowCollector<PostsViewModel> {
                override suspend fun emit(value: PostsViewModel) {
                    val hasAsyncMatch = value.let {
                        it.detailAsync is h_2 || it.verifyAsync is h_2
                    }
                    // The value is true when detailAsync or verifyAsync is an h_2 instance. Each
                    // upstream value emits once, so repeated equal values are not filtered out.
                    collector.emit(hasAsyncMatch)
                }
            }
        )
    }
}
