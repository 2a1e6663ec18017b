/*
 * Adapts a collector of a single DloadInfo to a stream of TaskPreview lists, forwarding only the
 * largest apk's preview, or null when the list is empty.
 */
package game.hero.data.repository

import g1.TaskPreview
import j2.DloadInfo
import kotlinx.coroutines.flow.FlowCollector

class DloadStatusCollector(
    private var collector: FlowCollector<DloadInfo?>,
    private val repository: DloadRepositoryImpl
) : FlowCollector<List<TaskPreview>> {
    override suspend fun emit(value: List<TaskPreview>) {
        val preview = value.maxByOrNull { it.apk.size }
        collector.emit(preview?.let { repository.toPreviewEntityOf(it) })
    }
}
