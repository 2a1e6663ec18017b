package game.hero.data.network.entity.chat.group.files

import com.squareup.moshi.Json

/** One of the caller's albums, with its state in the group (-1 added, 1 can be added). */
data class RespGroupFilePlusAlbumItem(
    @Json(name = "id") val autoId: String,
    @Json(name = "title") val title: String,
    @Json(name = "icons") val iconList: List<String>,
    @Json(name = "game_count") val apkCount: Int,
    @Json(name = "created_at") val createdTime: Long,
    @Json(name = "updated_at") val updatedTime: Long,
    @Json(name = "status") val status: Int,
)
