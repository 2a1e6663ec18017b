package app.upload2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * APK上传任务
 */
@Entity(
    tableName = "uload_apk_task",
    indices = [
        Index("pkg_name", "md5", unique = true),
    ]
)
/**
 * The unique index allows one task per pkg_name and md5 pair. One package may hold several md5
 * values.
 */
data class DbUloadApkTaskInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "md5") val md5: String,
    @ColumnInfo(name = "is_default") val isDefault: Boolean,
)
