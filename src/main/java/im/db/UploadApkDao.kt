/*
 * Persists APK upload state in three tables keyed by pkg_name: uload_apk_group, uload_apk_task and
 * uload_apk_chat_param. Groups and tasks are inserted with IGNORE, so existing rows stay. Chat
 * params use Room's default ABORT strategy, so a conflicting row throws. deleteByPkgNames clears
 * all three tables in one transaction.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.upload2.UploadApkChatParam
import app.upload2.UploadApkGroup
import app.upload2.UploadApkTask
import app.upload2.UploadStatus
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class UploadApkDao {

    @Query("select * from uload_apk_group order by create_time desc;")
    abstract fun observeAllGroups(): Flow<List<UploadApkGroup>>

    /**
     * Returns the new rowId, or -1 when IGNORE skipped the insert because a conflicting row
     * already existed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertGroup(groupInfo: UploadApkGroup): Long

    @Query("update uload_apk_group set submit_status=:submitStatus where pkg_name=:pkgName;")
    abstract fun updateSubmitStatus(pkgName: String, submitStatus: UploadStatus)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTasks(tasks: List<UploadApkTask>)

    /**
     * group by collapses duplicate chat_group_id values, so each id appears once even when several
     * params share it.
     */
    @Query("select chat_group_id from uload_apk_chat_param where pkg_name=:pkgName group by chat_group_id;")
    abstract fun getChatGroupIds(pkgName: String): List<String>

    @Insert()
    abstract fun insertChatParam(chatParam: UploadApkChatParam)

    @Query("select * from uload_apk_group ;")
    abstract fun getAllGroups(): List<UploadApkGroup>

    @Query("select * from uload_apk_task;")
    abstract fun getAllTasks(): List<UploadApkTask>
    @Query("select * from uload_apk_group where pkg_name=:pkgName;")
    abstract fun getGroupByPkgName(pkgName: String): UploadApkGroup?

    @Query("select * from uload_apk_task where pkg_name=:pkgName;")
    abstract fun getTasksByPkgName(pkgName: String): List<UploadApkTask>

    /**
     * Matches the row by primary key. With IGNORE, a constraint conflict leaves the row unchanged
     * instead of throwing, and a missing row updates nothing.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateGroup(groupInfo: UploadApkGroup)

    @Query("select * from uload_apk_task;")
    abstract fun observeAllTasks(): Flow<List<UploadApkTask>>

    /**
     * Deletes tasks, then chat params, then groups in one transaction, so all three are cleared
     * for the packages or none are.
     */
    @Transaction
    open fun deleteByPkgNames(pkgNameList: List<String>) {
        deleteTasksByPkgNames(pkgNameList)
        deleteChatParamsByPkgNames(pkgNameList)
        deleteGroupsByPkgNames(pkgNameList)
    }

    @Query("delete from uload_apk_task where pkg_name in (:pkgNameList);")
    protected abstract fun deleteTasksByPkgNames(pkgNameList: List<String>)

    @Query("delete from uload_apk_chat_param where pkg_name in (:pkgNameList);")
    abstract fun deleteChatParamsByPkgNames(pkgNameList: List<String>)

    @Query("delete from uload_apk_group where pkg_name in (:pkgNameList);")
    protected abstract fun deleteGroupsByPkgNames(pkgNameList: List<String>)
}
