/*
 * Maps download tasks to update entities before passing them downstream, and removes database rows
 * for completed tasks whose file is gone.
 */
package game.hero.data.repository

import game.hero.data.entity.UpdateEntity
import game.hero.data.repository.mapper.UpdateMapper
import download.Download
import kotlinx.coroutines.flow.FlowCollector
import tasks.DownloadTask
import java.io.File

class LoadUpdateTaskMappedCollector(
    private val collector: FlowCollector<UpdateEntity?>,
    private val repository: UpdateRepositoryImpl
) : FlowCollector<DownloadTask?> {

    override suspend fun emit(value: DownloadTask?) {
        // A completed task whose file no longer exists is deleted and emitted as null
        val entity = if (value != null && value.status == Download.TaskStatus.COMPLETED && !File(value.path).exists()) {
            // The stale row is removed by task id before the null is emitted.
            repository.dao.deleteById(value.id)
            null
        } else {
            // A null task stays null, and any other task is mapped, including completed ones whose
            // file still exists.
            value?.let { UpdateMapper.toEntity(it) }
        }
        collector.emit(entity)
    }
}
