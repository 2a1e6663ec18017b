package app.message.repository

import app.flow.distinctFlow
import app.flow.mapFlow
import app.flow.transformFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InitFlowCollector(
    private val c: MessageRepositoryImpl,
) {
    /**
     * Starts three flow collectors and a polling coroutine, all children of scope, so cancelling
     * scope stops every one of them.
     */
    fun collect(scope: CoroutineScope) {
        c.refreshSignalOf
            .onEach(MessageSyncStarter(c))
            .launchIn(scope)


        scope.launch { PollingEmitter(c,this).invoke() }

        val updateSessionInfo = c.conversationFlowOf.mapFlow(ItemTextMapper()).distinctFlow()

        // flatMapLatest cancels the previous inner flow whenever new session info arrives, so only
        // the newest value feeds the status map.
        updateSessionInfo
            .flatMapLatest(FlatMapLatestCollector(c))
            .mapPollingResultToStatusMap(c)
            .onEach {
                c.updateSessionListState(it)
            }
            .launchIn(scope)

        c.conversationFlowOf.distinctFlow().transformFlow(ImageUploadSender(c))
            .excludeHiddenFilter(c)
            .onEach {
                c.updateList(it)
            }
            .launchIn(scope)


    }
}
