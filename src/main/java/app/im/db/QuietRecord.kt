package app.im.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A muted session: its unread count is not shown.
 */
@Entity(tableName = "im_quiet_record", indices = [Index("session_id", name = "unique quiet", unique = true)])
data class QuietRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "session_id")
    val sessionId: String,
)
