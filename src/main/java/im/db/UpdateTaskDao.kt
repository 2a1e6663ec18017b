/*
 * Moves update_task rows through numeric status codes with guarded updates. Most mark methods
 * change the status only when the current value is in their allowed set, so a call in any other
 * state updates no rows.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import appupdate.UpdateTaskEntity
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class UpdateTaskDao {

    /**
     * Has no status guard, unlike the other mark methods, so a row in any status becomes 10.
     */
    @Query("update update_task set status =10 where task_id=:taskId;")
    abstract fun markDeleted(taskId: String)

    @Query("update update_task set status =5 where task_id=:taskId and status in (1,2,3);")
    abstract fun markCancelled(taskId: String)

    @Query("delete from update_task where id =:id;")
    abstract fun deleteById(id: Int)

    @Insert
    abstract fun insertTask(task: UpdateTaskEntity)

    @Query("select * from update_task where version_code = :versionCode limit 1;")
    abstract fun getByVersionCode(versionCode: Long): UpdateTaskEntity?

    @Query("select * from update_task where version_code = :versionCode limit 1;")
    abstract fun observeByVersionCode(versionCode: Long): Flow<UpdateTaskEntity?>

    @Query("update update_task set status =1 where task_id =:taskId and status in (4,5);")
    abstract fun markWaiting(taskId: String)

    /**
     * Also turns status 5 into 4 and caps cur_size at total_size - 1; for example, a total of 1000
     * with a curSize of 1200 stores 999.
     */
    @Query("update update_task set status =case when status=5 then 4 else status end,cur_size=min(total_size-1,:curSize) where task_id =:taskId;")
    abstract fun updateCurSize(taskId: String, curSize: Long)

    /**
     * Like updateCurSize, this turns status 5 into 4 and leaves every other status as it is.
     */
    @Query("update update_task set total_size=:totalSize, status =case when status=5 then 4 else status end where task_id =:taskId;")
    abstract fun updateTotalSize(taskId: String, totalSize: Long)

    @Query("update update_task set status =3 where task_id=:taskId and status in (1,4,5);")
    abstract fun markStopped(taskId: String)

    @Query("update update_task set status =2 where task_id=:taskId and status in (1,4,5);")
    abstract fun markFailed(taskId: String)

}
