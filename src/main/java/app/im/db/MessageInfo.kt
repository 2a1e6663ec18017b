/*
 * Room entity for im_message, with one row per account and message; the fields it is looked up by
 * are copied into columns beside the JSON kept in source.
 */
package app.im.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One stored IM message per account: id is "uid-msgId", source the SDK's Message as JSON.
 */
@Entity(
    tableName = "im_message",
    indices = [Index("session_id", "msg_id", "uid", "time", "client_msg_id", "msg_type", "from_uid", "sequence")]
)
/**
 * All eight listed columns form one non-unique composite index in the order given, and only id is
 * unique; sendTime is stored as time and from as from_uid.
 */
data class MessageInfo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "session_id")
    val sessionId: String,
    @ColumnInfo(name = "uid")
    val uid: String,
    @ColumnInfo(name = "msg_id")
    val msgId: String,
    @ColumnInfo(name = "client_msg_id")
    val clientMsgId: String,
    @ColumnInfo(name = "time")
    val sendTime: Long,
    @ColumnInfo(name = "msg_type")
    val msgType: String,
    @ColumnInfo(name = "from_uid")
    val from: String,
    @ColumnInfo(name = "sequence")
    val sequence: Long,
    @ColumnInfo(name = "status")
    val status: Int,
    @ColumnInfo(name = "source")
    val source: String,
)
