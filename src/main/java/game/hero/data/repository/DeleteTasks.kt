/*
 * Removes download records for the given apk ids, pausing each task before deleting it, and
 * optionally deletes their files afterwards.
 */
package game.hero.data.repository

import game.hero.common.entity.value.apk.ApkId
import java.io.File

suspend fun DloadRepositoryImpl.deleteTasks(
    apkIds: List<ApkId>,
    deleteFiles: Boolean
) {
    val ids = apkIds.map { it.value }

    val tasks = dao.findTasks(ids)
    val extracts = dao.findExtracted(ids)

    for (task in tasks) {
        downloader.pause(task.taskId)
        dao.deleteTask(task)
    }

    for (extract in extracts) {
        dao.deleteExtracted(extract)
    }

    dao.deleteByIds(ids)

    if (deleteFiles) {
        // Paths come from lists fetched before the deletes, and distinct drops a path that appears
        // in both lists.
        val filePaths = (tasks.map { it.filePath } + extracts.map { it.filePath }).distinct()
        for (path in filePaths) {
            File(path).delete()
        }
    }
}
