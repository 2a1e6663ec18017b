/*
 * Handles an upload failure keyed by a name. The error is posted to Bugly, rows with that name are
 * marked failed, and the matching items are then fetched with their groups. Each item whose name
 * differs is reported to the OSS service, using its own group record for the metadata.
 */
package game.hero.data.repository.impl.upload

import com.misaza.analytics.android.sdk.EventProperties
import com.tencent.bugly.crashreport.CrashReport
import game.hero.data.repository.exception.UploadException

/**
 * 按名称处理上传失败的逻辑
 */
private class FailureNameLogCoroutine(
  private val error: Throwable,
  private val repository: ImUploadRepositoryImpl,
  private val uploadId: String,
) {
  suspend fun run() {
    CrashReport.postCatchedException(UploadException(cause = error))

    // Unlike the group path, there is no early return here, so marking always runs after the crash
    // report, whether or not any items are found.
    ImUploadRepositoryImpl.daoOf(repository).markNameFailed(name = uploadId)
    // 对名称不同的其余条目逐一上报
    val uploadItems = ImUploadRepositoryImpl.daoOf(repository).findItemsWithGroup(name = uploadId)
    // An empty result reports nothing, and items whose name equals uploadId are excluded from
    // reporting.
    uploadItems.filter { uploadItem -> uploadItem.item.name != uploadId }
      .forEach { uploadItem ->
        uploadItem.groupInfo.let { record ->
          uploadItem.item.let { message ->
            EventProperties()
              .appVersion(record.appVersion)
              .channel(record.channel)
              .gid(record.gid)
              .cid(record.cid)
              .sid(message.uuid)
              .type(message.type)
              .let { repository.ossService.report(image = message.uuid, data = it) }
          }
        }
      }
  }
}
