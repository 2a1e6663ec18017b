package uploadtask

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** What a stored upload is for; kept by name. */
enum class UloadType { Image, Video, Apk, Patch }

/** One file upload (keyed by md5 and type), its remote place and progress. */
@Entity(tableName = "uload_task_info")
data class UloadTaskInfoEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "remote_path") val remotePath: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "cur_size") val curSize: Long,
    @ColumnInfo(name = "total_size") val totalSize: Long,
    @ColumnInfo(name = "md5") val md5: String,
    @ColumnInfo(name = "width") val width: Int,
    @ColumnInfo(name = "height") val height: Int,
    @ColumnInfo(name = "uload_type") val uloadType: UloadType,
    @ColumnInfo(name = "host") val host: String,
    @ColumnInfo(name = "source") val source: Int,
    @ColumnInfo(name = "status") val status: Int,
)

/** One part of a large upload sent in pieces; origin_md5 names the whole file. */
@Entity(tableName = "uload_task_split")
data class UloadTaskSplitEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "origin_md5") val originMd5: String,
    @ColumnInfo(name = "uload_type") val uloadType: UloadType,
    @ColumnInfo(name = "remote_path") val remotePath: String,
    @ColumnInfo(name = "split_path") val splitPath: String,
    @ColumnInfo(name = "total_size") val totalSize: Long,
    @ColumnInfo(name = "md5") val md5: String,
    @ColumnInfo(name = "status") val status: Int,
)
