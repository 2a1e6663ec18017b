package app.message.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import upload.model.FileHash

/**
 * Turns a list of md5 ids into the matching cached message sessions.
 */
class FlatMapLatestCollector(private val repository: MessageRepositoryImpl) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<List<FileHash>>,
        upstreamValue: List<String>,
    ) {
        // No ids means nothing to observe; otherwise only cached entries whose md5 is listed pass
        val sessions: Flow<List<FileHash>> =
            if (upstreamValue.isEmpty()) emptyFlow() else
                repository.sessionCacheOf().observeByMd5List(upstreamValue)
        // Forwards until the filtered cache flow ends; with no ids it returns at once, emitting
        // nothing.
        flowCollector.emitAll(sessions)
    }
}
