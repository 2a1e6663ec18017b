package appupdate

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The download of a new version of this app. status: 1 waiting, 2 failed, 3 stopped, 4 running,
 * 5 cancelled, 10 deleted (the codes UpdateTaskDao's queries set and test).
 */
@Entity(tableName = "update_task")
data class UpdateTaskEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "version_code") val versionCode: Long,
    @ColumnInfo(name = "apk_url") val apkUrl: String,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "task_id") val taskId: String,
    @ColumnInfo(name = "cur_size") val curSize: Long,
    @ColumnInfo(name = "total_size") val totalSize: Long,
    @ColumnInfo(name = "status") val status: Int,
)
