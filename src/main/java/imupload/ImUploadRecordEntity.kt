package imupload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An app shared into a chat session by uploading it. */
@Entity(tableName = "im_upload_apk_record")
data class ImUploadRecordEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "session") val session: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "create_time") val createTime: Long,
)
