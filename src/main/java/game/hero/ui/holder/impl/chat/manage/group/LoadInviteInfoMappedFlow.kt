package game.hero.ui.holder.impl.chat.manage.group

import inviteinfo.InviteInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Fills each emitted invite info with the id from the screen arguments.
class LoadInviteInfoMappedFlow(
    private val source: Flow<Any?>,
    private val vm: ManageGroupVM
) : Flow<InviteInfo> {

    /**
     * Cold: each collect reruns the mapping, giving one output per source item, in order.
     */
    override suspend fun collect(collector: FlowCollector<InviteInfo>) {
        source.collect(LoadInviteInfoMapCollector(collector, vm))
    }
}
