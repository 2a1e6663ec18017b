/*
 * Handles a failed group upload. The error is first posted to Bugly as an UploadException, and
 * then the group record for the id is loaded. If the record exists, an upload_fail event is
 * tracked, the group is marked failed, and each other item of that group is reported to the OSS
 * service with the group's version, channel and ids.
 */
package game.hero.data.repository.impl.upload

import com.misaza.analytics.android.sdk.EventProperties
import com.tencent.bugly.crashreport.CrashReport
import game.hero.data.repository.exception.UploadException

/**
 * 上传失败处理逻辑
 */
private class FailureLogCoroutine(
  private val error: Throwable,
  private val repository: ImUploadRepositoryImpl,
  private val uploadId: String,
) {
  suspend fun run() {
    CrashReport.postCatchedException(UploadException(cause = error))
    // With no group record the method stops here, so only the crash report is sent and nothing is
    // tracked, marked or reported.
    val uploadRecord = ImUploadRepositoryImpl.daoOf(repository).findGroupInfo(id = uploadId) ?: return
    EventProperties()
      .appVersion(uploadRecord.appVersion)
      .channel(uploadRecord.channel)
      .gid(uploadRecord.gid)
      .cid(uploadRecord.cid)
      .sid(uploadId)
      .let {
        // Tracking happens before the failed mark, so the event is sent even if marking later
        // throws.
        ImUploadRepositoryImpl.dataApiOf(repository).track(tag = "upload_fail", data = it)
        ImUploadRepositoryImpl.daoOf(repository).markGroupFailed(uploadId = uploadId)
      }

    // 对同组的其余条目逐一上报
    val messages = ImUploadRepositoryImpl.daoOf(repository).findItems(uuid = uploadId)
    // Items whose uuid equals the group id are skipped, so a row sharing the group's id is not
    // reported a second time.
    messages.filter { message -> message.uuid != uploadId }.forEach { message ->
      EventProperties()
        .appVersion(uploadRecord.appVersion)
        .channel(uploadRecord.channel)
        .gid(uploadRecord.gid)
        .cid(uploadRecord.cid)
        .sid(message.uuid)
        .type(message.type)
        .let { repository.ossService.report(image = message.uuid, data = it) }
    }
  }
}
