package game.hero.data.network.entity.album.list

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** An album (a collection of apps) in a list. */
data class RespAlbumItem(
    @Json(name = "id") val id: String,
    @Json(name = "uid") val userId: String,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "game_count") val apkCount: Int,
    @Json(name = "created_at") @ShortTime val createdTime: Long,
)
