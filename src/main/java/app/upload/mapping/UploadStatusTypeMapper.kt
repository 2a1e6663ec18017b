/*
 * Maps each TaskStatus value to exactly one UploadType. UploadTypeMapper holds the inverse table,
 * so the two must change together.
 */
package app.upload.mapping

import app.core.BaseMapper
import uploadentity.TaskStatus
import uploadtask.UploadType

object UploadStatusTypeMapper :BaseMapper<TaskStatus, UploadType>(){
    override fun convert(value: TaskStatus): UploadType {
        return when (value) {
            TaskStatus.TaskStatusKey -> UploadType.Local
            TaskStatus.Uploading -> UploadType.Remote
            TaskStatus.Done -> UploadType.Cloud
            TaskStatus.Failed -> UploadType.Store
            TaskStatus.Cancelled -> UploadType.Unknown
        }
    }
}
