/*
 * Maps a flow of follow states to a flow of their isFollowing flags, and each collection collects
 * the source again through MoreInfoFlowCollector.
 */
package game.hero.ui.holder.impl.detail.album

import follow.FollowStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreInfoFlowMapper(
    private val source: Flow<FollowStateFlow>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MoreInfoFlowCollector<FollowStateFlow>(collector))
    }
}
