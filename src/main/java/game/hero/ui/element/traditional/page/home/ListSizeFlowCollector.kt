/*
 * Emits the size of each GroupInviteRecordState's fetched list downstream.
 */
package game.hero.ui.element.traditional.page.home

import group.invite.record.GroupInviteRecordState
import kotlinx.coroutines.flow.FlowCollector

internal class ListSizeFlowCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<GroupInviteRecordState> {
    override suspend fun emit(value: GroupInviteRecordState) {
        // A null fetched list counts as empty and gives 0, and a list of three gives 3.
        this.collector.emit(value.fetchAsync()()?.size ?: 0)
    }
}
