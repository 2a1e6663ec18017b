package app.im.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One stored IM session per account: id is "uid-sessionId", source the SDK's SessionItem as JSON.
 */
@Entity(tableName = "im_session", indices = [Index("session_id", "uid")])
data class SessionInfo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "session_id")
    val sessionId: String,
    @ColumnInfo(name = "uid")
    val uid: String,
    @ColumnInfo(name = "update_time")
    val sendTime: Long,
    @ColumnInfo(name = "source")
    val source: String,
)
