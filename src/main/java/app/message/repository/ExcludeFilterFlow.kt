/*
 * Wraps an upstream flow so that each collected list is replaced by the conversation items it
 * excludes; ExcludeFilterCollector does the filtering.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExcludeFilterFlow(
    private val upstream: Flow<List<ImageUploadInfo>>,
    private val repository: MessageRepositoryImpl,
) : Flow<List<ImageUploadInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ImageUploadInfo>>) {
        upstream.collect(ExcludeFilterCollector(collector, repository))
    }
}
