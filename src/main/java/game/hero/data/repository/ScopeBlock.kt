/*
 * Starts the repository's background work in the given scope: a ConnectionKeeper on the image
 * upload flow, a PeriodicEmitter, two pipelines over the upload list, and a MessageSyncLoop. Each
 * runs as its own child of scope, via launch or launchIn, so invoke returns once they are started
 * and cancelling scope stops them all. The first upload-list pipeline merges task statuses into
 * the messages for ListLiveDataUpdater. The second passes the list, minus the pending entries, to
 * ListLiveDataRefresher.
 */
package game.hero.data.repository

import game.hero.common.ext.distinctList
import game.hero.common.ext.filterList
import game.hero.common.ext.mapList
import game.hero.data.entity.uload.image.ImageUloadStatus
import game.hero.data.repository.mapper.uload.UloadStatusMapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class ScopeBlock(private val impl: MessageRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        MessageRepositoryImpl.imageUploadFlowOf(impl).onEach(ConnectionKeeper(impl)).launchIn(scope)
        scope.launch { PeriodicEmitter(impl).invoke(this) }
        // ContentExtractor maps each upload-list emission, and flatMapLatest cancels the previous
        // FlatMapLatestBlock flow whenever a new one arrives.
        distinctList(mapList(MessageRepositoryImpl.uploadListFlowOf(impl), ContentExtractor())).flatMapLatest(
            FlatMapLatestBlock(impl)
        ).map { uploads ->
            // Take each message's status from its matching upload task, else keep the current one
            MessageRepositoryImpl.uploadListFlowOf(impl).value.map { upload ->
                val record = uploads.firstOrNull { it.taskId == upload.uploadTaskId }
                // With duplicate taskIds the first matching record is used; a null from toStatus
                // also falls back to the message's existing status.
                val status: ImageUloadStatus = record?.let {
                    UloadStatusMapper.toStatus(
                        it
                    )
                } ?: upload.status
                // The list is read from the flow's value when the inner flow emits, so statuses
                // apply to the latest messages, keeping their order and size.
                upload.copy(status = status)
            }
        }.onEach { ListLiveDataUpdater(impl).invoke(it) }.launchIn(scope)
        // Whatever filterList yields through ImageMessageSender is removed from the current list
        // by equality. For example, current [a, b, c] with pending [b] passes [a, c] to
        // ListLiveDataRefresher.
        filterList(distinctList(MessageRepositoryImpl.uploadListFlowOf(impl))) { ImageMessageSender(
            impl
        ).invoke(
            it
        ) }.map { pending ->
            MessageRepositoryImpl.uploadListFlowOf(impl).value.filter { !pending.contains(it) }
        }.onEach { ListLiveDataRefresher(impl).invoke(it) }.launchIn(scope)
        // MessageSyncLoop runs in its own coroutine, started after both upload-list pipelines.
        scope.launch { MessageSyncLoop(impl).invoke(this) }
    }
}
