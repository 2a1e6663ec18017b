/*
 * Converts an upload session entity into an UploadTask by copying its fields and deriving two
 * statuses. The upload type comes from its status through UploadStatusTypeMapper, and imStatus
 * comes from the whole entity through UloadStatusMapper.
 */
package app.upload.mapping

import app.core.BaseMapper
import app.core.UloadStatusMapper
import uploadentity.ImSessionEntity
import uploadtask.UploadTask

object UploadTaskStatusMapper : BaseMapper<ImSessionEntity, UploadTask>() {
    override fun convert(value: ImSessionEntity): UploadTask {
        return UploadTask(
            softId = value.softId,
            sessionId = value.sessionId,
            sessionInfo = value.sessionInfo,
            userId = value.userId,
            sha1 = value.sha1,
            statusInfo = value.statusInfo,
            appName = value.appName,
            status = UploadStatusTypeMapper.map(value.status),
            createTime = value.createTime,
            sha256 = value.sha256,
            imStatus = UloadStatusMapper.map(value)
        )
    }
}
