/*
 * Wraps a source flow so that collecting it runs the source through an AgreeInviteMapCollector,
 * doing one session lookup per source emission.
 */
package game.hero.ui.holder.impl.chat.manage.group

import com.lanritra.api.CSDKSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted id to its chat session.
class AgreeInviteMappedFlow(
    private val source: Flow<Any?>,
    private val vm: ManageGroupVM
) : Flow<CSDKSession> {

    override suspend fun collect(collector: FlowCollector<CSDKSession>) {
        // Each collect call builds a new mapper around its own collector.
        source.collect(AgreeInviteMapCollector(collector, vm))
    }
}
