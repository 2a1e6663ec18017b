/*
 * Manages quiet records per session id. An insert keeps an existing record and a delete removes
 * one, and both Flows re-emit when im_quiet_record changes. observeIsQuiet emits true while at
 * least one row exists for the session.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.im.db.QuietRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class QuietSessionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertQuietRecord(record: QuietRecord)

    @Query("select session_id from im_quiet_record;")
    abstract fun observeQuietSessionIds(): Flow<List<String>>

    @Query("delete from im_quiet_record where session_id = :sessionId;")
    abstract fun deleteQuietRecord(sessionId: String)

    @Query("select count(1)>0 from im_quiet_record where session_id = :sessionId;")
    abstract fun observeIsQuiet(sessionId: String): Flow<Boolean>
}
