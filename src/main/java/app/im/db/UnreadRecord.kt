/*
 * Room entity for im_unread_record, which keeps a read flag for each message of a session.
 */
package app.im.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Whether one message of a session has been read.
 */
@Entity(
    tableName = "im_unread_record",
    indices = [Index("session_id", "message_id", name = "unique unread", unique = true)]
)
/**
 * The session_id and message_id pair is unique, so a second row for the same message conflicts;
 * the column default of sequence_id is 0.
 */
data class UnreadRecord(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "session_id")
    val sessionId: String,
    @ColumnInfo(name = "message_id")
    val messageId: String,
    @ColumnInfo(name = "sequence_id", defaultValue = "0")
    val sequenceId: Long,
    @ColumnInfo(name = "has_read")
    val hasRead: Boolean,
)
