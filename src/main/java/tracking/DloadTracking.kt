package tracking

import analytics.EventParams
import download.DloadGroupInfoEntity
import download.DloadTaskInfoEntity
import download.DloadTaskWithRelations

/** The download events' parameters: the package of the group, the file of the task. */
fun EventParams.withGroup(group: DloadGroupInfoEntity): EventParams = apply {
    put("apk_id", group.info.apkId)
    put("pkg_name", group.info.pkgName)
    put("version_code", group.info.versionCode)
}

fun EventParams.withTask(task: DloadTaskInfoEntity): EventParams = apply {
    put("task_id", task.taskId)
    put("url", task.url)
    put("total_size", task.totalSize)
}

fun EventParams.withTaskDetail(detail: DloadTaskWithRelations): EventParams = withTask(detail.task)
