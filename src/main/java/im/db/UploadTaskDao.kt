/*
 * Tracks upload tasks and their split parts, both scoped by uload_type. A task row is found by md5
 * plus type and its splits by origin_md5 plus type, while getSplitByMd5 finds a split by its own
 * md5 across all types. Inserts and updates use IGNORE, so a conflicting write is skipped without
 * an error.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import uploadtask.UloadTaskInfoEntity
import uploadtask.UloadTaskSplitEntity
import uploadtask.UloadType

@Dao
internal abstract class UploadTaskDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTaskInfo(taskInfo: UloadTaskInfoEntity)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateTaskInfo(taskInfo: UloadTaskInfoEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSplit(split: UloadTaskSplitEntity)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateSplit(split: UloadTaskSplitEntity)

    @Query("select * from uload_task_info where md5=:md5 and uload_type=:uloadType;")
    abstract fun getTaskInfo(md5: String, uloadType: UloadType): UloadTaskInfoEntity?

    @Query("select * from uload_task_info where uload_type =:uloadType;")
    abstract fun getTaskInfosByType(uloadType: UloadType): List<UloadTaskInfoEntity>

    @Query("select * from uload_task_info where uload_type =:uloadType;")
    abstract fun observeTaskInfosByType(uloadType: UloadType): Flow<List<UloadTaskInfoEntity>>

    @Query("select * from uload_task_split where origin_md5=:originMd5 and uload_type=:uloadType;")
    abstract fun getSplits(originMd5: String, uloadType: UloadType): List<UloadTaskSplitEntity>

    /**
     * Removes every split of one origin file for the given type and leaves the task row in
     * uload_task_info untouched.
     */
    @Query("delete from uload_task_split where origin_md5=:originMd5 and uload_type=:uloadType;")
    abstract fun deleteSplits(originMd5: String, uloadType: UloadType)

    /**
     * If several splits share this md5, only the first row SQLite returns is used.
     */
    @Query("select * from uload_task_split where md5=:md5;")
    abstract fun getSplitByMd5(md5: String): UloadTaskSplitEntity?
}
