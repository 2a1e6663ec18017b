/*
 * Handles a failed upload found by object name: it reports the error, then aborts every other
 * upload in the same group, and returns early if the task or its group is missing.
 */
package game.hero.data.repository.impl.upload

import com.misaza.analytics.android.sdk.EventBuilder
import com.tencent.bugly.crashreport.CrashReport
import game.hero.data.repository.exception.UploadException

suspend fun ApkUloadRepositoryImpl.onFailName(e: Throwable?, uuid: String) {
    // Sent before any lookup, so even unknown tasks are reported.
    CrashReport.postCatchedException(UploadException(e))
    val task =
        this.getDao().findTaskByName(uuid) ?: return//数据库查找不到任务，不用往下处理
    val group =
        this.getDao().findGroup(task.groupId())?.groupInfo() ?: return//数据库查找不到任务组，不用往下处理
    //处理同组中的其他任务
    this.getDao().findTasksByGroup(task.groupId())
        .filter {
            // The uuid argument is compared with object names, both here and in the lookup.
            it.objectName() != uuid
        }.forEach {
            val event = EventBuilder().packageName(group.packageName())
                .appName(group.appName())
                .versionCode(group.versionCode())
                .versionName(group.versionName())
            this.getOssService().abortUpload(it.objectName(), event)
        }
}
