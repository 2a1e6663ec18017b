/*
 * Starts the repository's background pipelines in a caller-supplied scope, each running until that
 * scope is cancelled; every call to collect launches a new set.
 */
package app.message.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InitFlowCollector(
    private val c: MessageRepositoryImpl,
) {
    fun collect(scope: CoroutineScope) {
        c.refreshSignalOf()
            .onEach { MessageSyncStarter(c)(it) }
            .launchIn(scope)


        scope.launch { PollingEmitter(c).run(this) }

        // Maps conversations to per-item values and drops consecutive equal lists, so unchanged
        // data does not restart the status lookup.
        val updateSessionInfo = c.conversationFlowOf().map { list -> list.map { ItemTextMapper()(it) } }.distinctUntilChanged()

        // flatMapLatest cancels the previous inner flow when a new list arrives, so only the
        // newest list's statuses reach ListStateUpdater.
        updateSessionInfo
            .flatMapLatest { flow { FlatMapLatestCollector(c)(this, it) } }
            .let { statuses -> flow { statuses.collect(StatusMapCollector(this, c)) } }
            .onEach {
                ListStateUpdater(c)(it)
            }
            .launchIn(scope)

        // Keeps conversations accepted by ImageUploadSender, passes them through
        // ExcludeFilterFlow, and writes each result with ListStateWriter.
        c.conversationFlowOf().map { list -> list.filter { ImageUploadSender(c)(it) } }
            .let { ExcludeFilterFlow(it, c) }
            .onEach {
                ListStateWriter(c)(it)
            }
            .launchIn(scope)


    }
}
