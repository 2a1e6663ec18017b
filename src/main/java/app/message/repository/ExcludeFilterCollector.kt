/*
 * Treats each emitted list as an exclusion set, passing on only the current conversation items it
 * doesn't contain.
 */
package app.message.repository

import app.chat.data.ImageUploadInfo
import kotlinx.coroutines.flow.FlowCollector

class ExcludeFilterCollector(
    private val collector: FlowCollector<List<ImageUploadInfo>>,
    private val repository: MessageRepositoryImpl,
) : FlowCollector<List<ImageUploadInfo>> {
    override suspend fun emit(value: List<ImageUploadInfo>) {
        // The conversation list is read at emit time, and membership uses the items' equals.
        collector.emit(repository.conversationFlowOf().value.filter { it !in value })
    }
}
