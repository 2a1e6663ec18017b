/*
 * A Room entity that stores a package name with a chat group id. No unique index is declared, so
 * one package may have several rows.
 */
package app.upload2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "uload_apk_chat_param")
data class DbUloadApkChatParam(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Int = 0,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "chat_group_id") val chatGroupId: String,
)
