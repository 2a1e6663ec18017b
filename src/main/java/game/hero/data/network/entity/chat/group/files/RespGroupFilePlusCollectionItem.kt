/*
 * Decodes one group file entry. The fields every entry shares sit at the top level. game and
 * collection are both nullable, and nothing here makes the one that type does not point to null,
 * so a reader must take the one that type selects.
 */
package game.hero.data.network.entity.chat.group.files

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json

/** A group file (/v2/im/collectionPageList): who added it and when, and the app (type 0) or album (1) it is. */
data class RespGroupFilePlusCollectionItem(
    @Json(name = "id") val id: String,
    @Json(name = "user") val user: RespSimpleUserInfo,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "last_down_at") val lastDownAt: Long,
    @Json(name = "can_delete") val canDelete: Boolean,
    @Json(name = "type") val type: Int,
    @Json(name = "game") val game: RespGroupFileApkInfo?,
    @Json(name = "collection") val collection: RespGroupFileAlbumInfo?,
)

/**
 * The app behind a type-0 file. Its own type field is separate from the entry's type, and
 * expire_at is read as a plain Long without the ShortTime qualifier.
 */
data class RespGroupFileApkInfo(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "type") val type: Int,
    @Json(name = "expire_at") val expireAt: Long,
)

/**
 * The album behind a type-1 file: its title, the app icons shown, and game_count, which nothing
 * here ties to the size of the icons list.
 */
data class RespGroupFileAlbumInfo(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "icons") val icons: List<String>,
    @Json(name = "game_count") val count: Int,
)
