/*
 * Builds a TaskDetail summary from an upload group's stored info.
 */
package game.hero.data.repository.impl.upload

import model.TaskDetail
import records.UploadGroup
import util.normalize

suspend fun UploadGroup.loadUploadList(): TaskDetail {
    val det = groupInfo()
    // The size is apk size plus extra size, the package name is normalized, and the last field is
    // left null.
    return TaskDetail(
        det.packageName().normalize(),
        det.appName(),
        det.apkSize() + det.extraSize(),
        det.versionName(),
        det.versionCode(),
        det.signature(),
        det.createTime(),
        null
    )
}
