/*
 * Stores top records per session id: an insert keeps an existing record, and a delete removes one
 * session's record. observeTopSessionIds emits which of the given ids have a record, and
 * observeIsTop emits true while the session has at least one.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.im.db.TopRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TopSessionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertTopRecord(record: TopRecord)

    @Query("select session_id from im_top_record where session_id in (:sessionIdList);")
    abstract fun observeTopSessionIds(sessionIdList: List<String>): Flow<List<String>>

    @Query("delete from im_top_record where session_id = :sessionId;")
    abstract fun deleteTopRecord(sessionId: String)

    @Query("select count(1)>0 from im_top_record where session_id = :sessionId;")
    abstract fun observeIsTop(sessionId: String): Flow<Boolean>
}
