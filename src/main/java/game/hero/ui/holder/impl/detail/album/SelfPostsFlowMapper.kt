/*
 * Maps a flow of album detail states to a flow of info.isSelf flags, and the source is collected
 * again for each collector.
 */
package game.hero.ui.holder.impl.detail.album

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelfPostsFlowMapper(
    private val source: Flow<AlbumDetailState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SelfPostsFlowCollector<AlbumDetailState>(collector))
    }
}
