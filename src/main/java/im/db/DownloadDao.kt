/*
 * Room data access for download bookkeeping across four tables: group info, task info, preview
 * info and extract results, all keyed by package name, with tasks also reachable by task id.
 * Inserts use IGNORE, so a row whose key already exists keeps its stored values. The two open
 * methods wrap multi-table changes in one transaction, so a failure rolls back every step. Observe
 * methods return Flows that Room re-emits when the queried table changes, and get methods run
 * synchronously on the calling thread.
 */
package im.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import download.DloadExtractResultEntity
import download.DloadGroupInfoEntity
import download.DloadGroupWithTasks
import download.DloadPreviewInfoEntity
import download.DloadStatus
import download.DloadTaskInfoEntity
import download.DloadTaskWithRelations
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class DownloadDao {
    /**
     * Deletes the package's previews first, so saving a download takes it off the preview list,
     * then adds the group and tasks, all in one transaction.
     */
    @Transaction
    open fun saveGroupWithTasks(
        groupInfo: DloadGroupInfoEntity,
        taskList: List<DloadTaskInfoEntity>
    ) {
        deletePreviewsByPkgNames(listOf(groupInfo.info.pkgName))
        // The group row is only written when this version is not stored yet
        if (!existsGroup(
                pkgName = groupInfo.info.pkgName,
                versionCode = groupInfo.info.versionCode
            )
        ) {
            insertGroup(groupInfo)
        }
        // Each task goes through insertTask with IGNORE, so a task whose key is already stored
        // keeps its saved progress and status instead of being reset.
        taskList.forEach { task ->
            insertTask(task)
        }
    }

    /**
     * Newest groups first, by create_time.
     */
    @Query("select * from dload_group_info order by create_time desc;")
    abstract fun observeAllGroups(): Flow<List<DloadGroupInfoEntity>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertGroup(groupInfo: DloadGroupInfoEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTask(task: DloadTaskInfoEntity)

    /**
     * Sets bytes done and status in one statement; a taskId with no row updates nothing and raises
     * no error.
     */
    @Query("update dload_task_info set cur_size =:curSize,status=:status where task_id =:taskId;")
    abstract fun updateTaskProgress(taskId: String, curSize: Long, status: DloadStatus)

    @Query("update dload_task_info set total_size =:totalSize,status=:status where task_id =:taskId;")
    abstract fun updateTaskTotalSize(taskId: String, totalSize: Long, status: DloadStatus)

    @Query("update dload_task_info set status =:status where task_id =:taskId;")
    abstract fun updateTaskStatus(taskId: String, status: DloadStatus)

    /**
     * Applies one status to every task of the package in a single statement.
     */
    @Query("update dload_task_info set status =:status where pkg_name =:pkgName;")
    abstract fun updateTaskStatusByPkgName(pkgName: String, status: DloadStatus)

    @Delete
    abstract fun deleteTask(task: DloadTaskInfoEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPreview(preview: DloadPreviewInfoEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertExtractResult(extractResult: DloadExtractResultEntity)

    @Query("select * from dload_task_info where task_id =:taskId;")
    abstract fun getTaskById(taskId: String): DloadTaskInfoEntity?

    @Query("select * from dload_task_info where pkg_name =:pkgName;")
    abstract fun getTasksByPkgName(pkgName: String): List<DloadTaskInfoEntity>

    @Query("select * from dload_task_info where pkg_name in (:pkgList);")
    abstract fun getTasksByPkgNames(pkgList: List<String>): List<DloadTaskInfoEntity>

    @Query("select * from dload_task_info where status in (:statusList);")
    @Transaction
    abstract fun getTasksByStatuses(statusList: List<DloadStatus>): List<DloadTaskWithRelations>

    /**
     * If several rows match the package, for example one per stored version code, only the first
     * row SQLite returns is used.
     */
    @Query("select * from dload_group_info where pkg_name=:pkgName;")
    abstract fun getGroupByPkgName(pkgName: String): DloadGroupInfoEntity?

    @Query("select * from dload_group_info where pkg_name in (:pkgList);")
    @Transaction
    abstract fun getGroupsWithTasksByPkgNames(pkgList: List<String>): List<DloadGroupWithTasks>

    /**
     * Returns a list because the query may match more than one group row for the package.
     */
    @Query("select * from dload_group_info where pkg_name =:pkgName;")
    @Transaction
    abstract fun observeGroupWithTasks(pkgName: String): Flow<List<DloadGroupWithTasks>>

    /**
     * Oldest first, unlike observeAllPreviews, which sorts newest first.
     */
    @Query("select * from dload_preview_info order by create_time;")
    abstract fun getAllPreviews(): List<DloadPreviewInfoEntity>

    @Query("select * from dload_group_info order by create_time;")
    abstract fun getAllGroups(): List<DloadGroupInfoEntity>

    @Query("select * from dload_preview_info order by create_time desc;")
    abstract fun observeAllPreviews(): Flow<List<DloadPreviewInfoEntity>>

    @Query("select * from dload_preview_info where pkg_name=:pkgName;")
    abstract fun observePreviewsByPkgName(pkgName: String): Flow<List<DloadPreviewInfoEntity>>

    @Query("select * from dload_extract_result where task_id =:taskId;")
    abstract fun getExtractResultsByTaskId(taskId: String): List<DloadExtractResultEntity>

    @Query("delete from dload_extract_result where task_id=:taskId;")
    abstract fun deleteExtractResultsByTaskId(taskId: String)

    /**
     * Writes the fixed value -1 to every preview row of the package, while updatePreviewPosition
     * writes a chosen value.
     */
    @Query("update dload_preview_info set position =-1 where pkg_name =:pkgName;")
    abstract fun resetPreviewPosition(pkgName: String)

    @Query("update dload_preview_info set position =:position where pkg_name =:pkgName;")
    abstract fun updatePreviewPosition(pkgName: String, position: Int)

    @Query("select * from dload_extract_result where pkg_name =:pkgName;")
    abstract fun getExtractResultsByPkgName(pkgName: String): List<DloadExtractResultEntity>

    /**
     * count(*) > 0 yields 1 or 0, which Room maps to a Boolean; saveGroupWithTasks uses it to skip
     * the group insert when this version is already stored.
     */
    @Query("select count(*) > 0 from dload_group_info where pkg_name = :pkgName and version_code=:versionCode;")
    protected abstract fun existsGroup(pkgName: String, versionCode: Long): Boolean

    /**
     * Clears groups, previews, tasks and extract results for the packages in one transaction, so a
     * failing delete rolls back the others; an empty list matches no rows.
     */
    @Transaction
    open fun deleteByPkgNames(pkgList: List<String>) {
        deleteGroupsByPkgNames(pkgList)
        deletePreviewsByPkgNames(pkgList)
        deleteTasksByPkgNames(pkgList)
        deleteExtractResultsByPkgNames(pkgList)
    }

    @Query("delete from dload_task_info where pkg_name in (:pkgList);")
    protected abstract fun deleteTasksByPkgNames(pkgList: List<String>)

    @Query("delete from dload_extract_result where pkg_name in(:pkgList);")
    protected abstract fun deleteExtractResultsByPkgNames(pkgList: List<String>)

    @Query("delete from dload_group_info where pkg_name in (:pkgList);")
    protected abstract fun deleteGroupsByPkgNames(pkgList: List<String>)

    @Query("delete from dload_preview_info where pkg_name in (:pkgList);")
    protected abstract fun deletePreviewsByPkgNames(pkgList: List<String>)
}
