/*
 * Turns a flow of GroupInviteRecordState into a flow of list sizes. Each collect routes the
 * upstream values through a new ListSizeFlowCollector, which emits the size of each value.
 */
package game.hero.ui.element.traditional.page.home

import group.invite.record.GroupInviteRecordState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListSizeFlow(
    private val flow: Flow<GroupInviteRecordState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        val listSizeFlowCollector = ListSizeFlowCollector<GroupInviteRecordState>(collector)
        flow.collect(listSizeFlowCollector)
    }
}
