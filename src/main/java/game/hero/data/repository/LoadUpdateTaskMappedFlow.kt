/*
 * Turns a flow of download tasks into a flow of update entities. Collection is delegated to the
 * mapping collector.
 */
package game.hero.data.repository

import game.hero.data.entity.UpdateEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tasks.DownloadTask

class LoadUpdateTaskMappedFlow(
    private val upstream: Flow<DownloadTask?>,
    private val repository: UpdateRepositoryImpl
) : Flow<UpdateEntity?> {

    override suspend fun collect(collector: FlowCollector<UpdateEntity?>) {
        // Each collect call builds a fresh collector, so every subscriber maps independently.
        upstream.collect(LoadUpdateTaskMappedCollector(collector, repository))
    }
}
