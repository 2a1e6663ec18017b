/*
 * Pairs each task with the status of the first session that shares its md5, keeping the tasks in
 * their original order.
 */
package app.upload3

import app.im.entity.ImSessionEntity
import app.im.entity.TaskStatus
import app.upload2.UploadApkTask

class PairApkWithFileLambda : suspend (list: List<UploadApkTask>, fileList: List<ImSessionEntity>) -> List<Pair<UploadApkTask, TaskStatus>> {
    override suspend fun invoke(
        list: List<UploadApkTask>,
        queryList: List<ImSessionEntity>
    ): List<Pair<UploadApkTask, TaskStatus>> {
        return list.mapNotNull { task ->
            val file = queryList.find { it.md5 == task.md5 } ?: return@mapNotNull null
            task to file.status
        }
    }
}
