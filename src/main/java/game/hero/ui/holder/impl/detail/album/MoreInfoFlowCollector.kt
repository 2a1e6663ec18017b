/*
 * Passes just the isFollowing flag of each follow state on to the wrapped Boolean collector and
 * drops the rest of the value.
 */
package game.hero.ui.holder.impl.detail.album

import follow.FollowStateFlow
import kotlinx.coroutines.flow.FlowCollector

class MoreInfoFlowCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<FollowStateFlow> {
    override suspend fun emit(value: FollowStateFlow) {
        collector.emit(value.isFollowing)
    }
}
