/*
 * Reverses UploadStatusTypeMapper by mapping each UploadType back to its TaskStatus. A round trip
 * through both mappers returns the starting value.
 */
package app.upload.mapping

import app.core.BaseMapper
import uploadentity.TaskStatus
import uploadtask.UploadType

object UploadTypeMapper : BaseMapper<UploadType, TaskStatus>() {

    override fun convert(value: UploadType): TaskStatus {
        return when (value) {
            UploadType.Local -> TaskStatus.TaskStatusKey
            UploadType.Remote -> TaskStatus.Uploading
            UploadType.Cloud -> TaskStatus.Done
            UploadType.Store -> TaskStatus.Failed
            UploadType.Unknown -> TaskStatus.Cancelled
        }
    }
}
