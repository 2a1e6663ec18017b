/*
 * A Room entity holding APK metadata, icon location and a submit status, with at most one row per
 * package name. The submit_status column is stored as an Int through
 * UploadStatus.SubmitStatusConverter, which Room needs in order to persist this field.
 */
package app.upload2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "uload_apk_group",
    indices = [
        Index("pkg_name", unique = true)
    ]
)
data class DbUloadApkGroupInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "sha256") val sha256: String,
    @ColumnInfo(name = "version_code") val versionCode: Long,
    @ColumnInfo(name = "version_name") val versionName: String,
    @ColumnInfo(name = "is_game") val isGame: Boolean,
    @ColumnInfo(name = "icon_host") val iconHost: String,
    @ColumnInfo(name = "icon_key") val iconPath: String,
    @ColumnInfo(name = "icon_from") val iconFrom: Int,
    @ColumnInfo(name = "create_time") val createTime: Long,
    @ColumnInfo(name = "submit_status") val submitStatus: UploadStatus,
)
