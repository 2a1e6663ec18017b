/*
 * Stores chat sessions in im_session and messages in im_message. A session insert replaces an
 * existing row with the same key, and replaceSessions swaps the whole table. A message insert
 * keeps an already stored message, so stored messages change only through updateMessage; reads use
 * fixed queries or a caller-built raw query.
 */
package im.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import app.im.db.MessageInfo
import app.im.db.SessionInfo

@Dao
internal abstract class ImDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSession(session: SessionInfo)

    /**
     * Deletes every session for all uids, then inserts the list, inside one transaction, so
     * readers never see the table empty halfway through; an empty list leaves it empty.
     */
    @Transaction
    open fun replaceSessions(list: List<SessionInfo>) {
        deleteAllSessions()
        insertSessions(list)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertSessions(list: List<SessionInfo>)

    @Query("delete from im_session;")
    protected abstract fun deleteAllSessions()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertMessages(list: List<MessageInfo>)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateMessage(message: MessageInfo)

    @Query("select * from im_session where uid=:uid order by update_time desc limit :limit;")
    abstract fun getRecentSessions(uid: String, limit: Int): List<SessionInfo>

    @Query("select * from im_message where uid=:uid and msg_id=:msgId limit 1;")
    abstract fun getMessageById(uid: String, msgId: String): MessageInfo?

    @Query("select * from im_message where session_id=:sessionId order by sequence desc limit 1;")
    abstract fun getLastMessage(sessionId: String): MessageInfo?

    @RawQuery
    abstract fun queryMessages(sql: SupportSQLiteQuery): List<MessageInfo>
}
