/*
 * Builds one DloadInfo per task group for the given names, summing the tasks' byte counts and
 * taking the status with the lowest priority value.
 */
package game.hero.data.repository

import g1.TaskStatus
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.repository.mapper.TaskStatusMapper
import j2.DloadInfo

suspend fun DloadRepositoryImpl.loadTaskStatuses(
    names: List<String>
): List<DloadInfo> = dao.findTaskStatuses(names).map { taskStatus ->
    val tasks = taskStatus.tasks
    var status: TaskStatus = TaskStatus.Unknown
    // With priorities 2 and 0, the task with 0 wins; with no tasks, the status stays Unknown.
    val task = tasks.minByOrNull { it.status.priority }
    if (task != null) {
        status = task.status
    }

    var downloaded: Long = 0
    for (task in tasks) {
        downloaded += task.downloaded
    }

    var total: Long = 0
    for (task in tasks) {
        total += task.total
    }

    val apk = taskStatus.group.apk
    // Progress falls back to 0 when total is 0; 50 of 200 bytes gives 0.25.
    DloadInfo(
        id = ApkId(apk.packageName),
        name = apk.name,
        size = apk.size,
        icon = apk.iconUrl,
        downloaded = downloaded,
        total = total,
        progress = if (downloaded >= 0 && total > 0) (downloaded * 1f) / total else 0f,
        status = TaskStatusMapper.toStatus(status)
    )
}
