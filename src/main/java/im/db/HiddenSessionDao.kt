/*
 * Reads and writes session hide records: an insert replaces any record with the same key, and the
 * Flow re-emits whenever im_hide_record changes, limited to the given session ids.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.im.db.HideRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HiddenSessionDao {
    @Query("select * from im_hide_record where session_id in (:sessionIdList);")
    abstract fun observeHideRecords(sessionIdList: List<String>): Flow<List<HideRecord>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertHideRecord(record: HideRecord)
}
