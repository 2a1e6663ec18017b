package localapp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An installed app as last scanned, with what the server knows of it (remote version, apk id). */
@Entity(tableName = "local_app_info")
data class LocalAppInfoEntity(
    @PrimaryKey @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "install_time") val installTime: Long,
    @ColumnInfo(name = "update_time") val updateTime: Long,
    @ColumnInfo(name = "version_code") val versionCode: Long,
    @ColumnInfo(name = "version_name") val versionName: String,
    @ColumnInfo(name = "is_system", defaultValue = "0") val isSystem: Boolean,
    @ColumnInfo(name = "is_game") val isGame: Boolean,
    @ColumnInfo(name = "icon_path") val iconPath: String,
    @ColumnInfo(name = "sha256") val sha256: String,
    @ColumnInfo(name = "remote_version_code") val remoteVersionCode: Long,
    @ColumnInfo(name = "remote_version_name") val remoteVersionName: String,
    @ColumnInfo(name = "remote_size") val remoteSize: Long,
    @ColumnInfo(name = "apk_id") val apkId: String,
    @ColumnInfo(name = "can_upload") val canUpload: Boolean,
    @ColumnInfo(name = "can_share") val canShare: Boolean,
)
