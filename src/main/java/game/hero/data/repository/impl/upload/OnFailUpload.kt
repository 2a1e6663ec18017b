/*
 * Handles a failed upload found by uuid: it reports the error, tracks an upload_fail analytics
 * event, then aborts every other upload in the same group.
 */
package game.hero.data.repository.impl.upload

import com.misaza.analytics.android.sdk.EventBuilder
import com.tencent.bugly.crashreport.CrashReport
import game.hero.data.repository.exception.UploadException

suspend fun ApkUloadRepositoryImpl.onFailUpload(e: Throwable?, uuid: String) {
    // Sent before any lookup, so even unknown tasks are reported.
    CrashReport.postCatchedException(UploadException(e))
    val task =
        this.getDao().findTaskByUuid(uuid) ?: return//数据库查找不到任务，不用往下处理
    val group =
        this.getDao().findGroup(task.groupId())?.groupInfo() ?: return//数据库查找不到任务组，不用往下处理

    // failReason is null when e is null; uploadId is the failing uuid.
    val event = EventBuilder().packageName(group.packageName())
        .appName(group.appName())
        .versionCode(group.versionCode())
        .versionName(group.versionName())
        .uploadId(uuid)
        .failReason(e?.message)
    this.getAnalytics().track("upload_fail", event)
    //处理同组中的其他任务

    this.getDao().findTasksByGroup(task.groupId())
        .filter {
            // Other tasks are matched by uuid here, but aborted by object name.
            it.uuid() != uuid
        }.forEach {
            val event = EventBuilder().packageName(group.packageName())
                .appName(group.appName())
                .versionCode(group.versionCode())
                .versionName(group.versionName())
            this.getOssService().abortUpload(it.objectName(), event)
        }
}
