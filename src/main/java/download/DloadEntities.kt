package download

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation
import androidx.room.TypeConverter

/** The app a download belongs to, shared by the group and the preview rows. */
data class DloadInfo(
    @ColumnInfo(name = "apk_id") val apkId: String,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "icon_url") val iconUrl: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "version_name") val versionName: String,
    @ColumnInfo(name = "version_code") val versionCode: Long,
    @ColumnInfo(name = "create_time") val createTime: Long,
)

/** One started download of an app: its files are the tasks with the same pkg_name. */
@Entity(tableName = "dload_group_info")
data class DloadGroupInfoEntity(
    @Embedded val info: DloadInfo,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0,
)

/** One file of a download, with the downloader's task id and its progress. */
@Entity(tableName = "dload_task_info")
data class DloadTaskInfoEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "row_id") val rowId: Long,
    @ColumnInfo(name = "task_id") val taskId: String,
    @ColumnInfo(name = "apk_id") val apkId: String,
    @ColumnInfo(name = "pkg_name", defaultValue = "") val pkgName: String,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "cur_size") val curSize: Long,
    @ColumnInfo(name = "total_size") val totalSize: Long,
    @ColumnInfo(name = "status") val status: DloadStatus,
)

/** A file extracted from a downloaded package (split apks, obb). */
@Entity(tableName = "dload_extract_result")
data class DloadExtractResultEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "apk_id") val apkId: String,
    @ColumnInfo(name = "pkg_name", defaultValue = "") val pkgName: String,
    @ColumnInfo(name = "task_id") val taskId: String,
    @ColumnInfo(name = "path") val path: String,
)

/** A download asked for before its files are known: waits in the queue at position (-1 failed). */
@Entity(tableName = "dload_preview_info")
data class DloadPreviewInfoEntity(
    @Embedded val info: DloadInfo,
    @ColumnInfo(name = "album_id") val albumId: String?,
    @ColumnInfo(name = "has_stocker") val hasStocker: Boolean,
    @ColumnInfo(name = "position") val position: Int,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0,
)

data class DloadGroupWithTasks(
    @Embedded val group: DloadGroupInfoEntity,
    @Relation(parentColumn = "pkg_name", entityColumn = "pkg_name") val tasks: List<DloadTaskInfoEntity>,
)

data class DloadTaskWithRelations(
    @Embedded val task: DloadTaskInfoEntity,
    @Relation(parentColumn = "task_id", entityColumn = "task_id") val extractResults: List<DloadExtractResultEntity>,
)

/** A download task's state as stored (code); rank orders a group's tasks, the lowest shows. */
enum class DloadStatus(val code: Int, val rank: Int) {
    Unknown(0, 9), Pending(1, 2), Downloading(2, 1), Paused(3, 3), Failed(4, 0),
    Completed(5, 6), Extracting(6, 4), Extracted(7, 7), ExtractFailed(8, 5);

    /** A finished download whose files are not (or not successfully) extracted yet. */
    val isExtractable: Boolean get() = this == Completed || this == ExtractFailed

    companion object {
        fun of(code: Int): DloadStatus = values().firstOrNull { it.code == code } ?: Unknown
    }
}

class ParamConverters {
    @TypeConverter
    fun fromStatus(status: DloadStatus): Int = status.code

    @TypeConverter
    fun toStatus(code: Int): DloadStatus = DloadStatus.of(code)
}
