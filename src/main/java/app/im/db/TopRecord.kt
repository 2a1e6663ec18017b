package app.im.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A pinned session: it is listed before the others.
 */
@Entity(tableName = "im_top_record", indices = [Index("session_id", name = "unique top", unique = true)])
data class TopRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "session_id")
    val sessionId: String,
)
