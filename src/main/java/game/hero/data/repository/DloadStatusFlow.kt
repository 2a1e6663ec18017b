/*
 * Wraps a flow of TaskPreview lists as a DloadInfo flow; each collection subscribes upstream
 * through a new DloadStatusCollector, which converts every emitted list.
 */
package game.hero.data.repository

import g1.TaskPreview
import j2.DloadInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DloadStatusFlow(
    private val upstream: Flow<List<TaskPreview>>,
    private val repository: DloadRepositoryImpl,
) : Flow<DloadInfo?> {

    override suspend fun collect(collector: FlowCollector<DloadInfo?>) =
        upstream.collect(DloadStatusCollector(collector, repository))
}
