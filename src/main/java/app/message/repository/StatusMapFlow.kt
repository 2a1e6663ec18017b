/*
 * Each upstream list goes to StatusMapCollector, which merges it into the repository's
 * conversation items before they reach the downstream collector.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo
import app.session.ImSessionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusMapFlow(
    private val upstream: Flow<List<ImSessionEntity>>,
    private val repository: MessageRepositoryImpl,
) : Flow<List<ImageUploadInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ImageUploadInfo>>) {
        upstream.collect(StatusMapCollector(collector, repository))
    }
}
