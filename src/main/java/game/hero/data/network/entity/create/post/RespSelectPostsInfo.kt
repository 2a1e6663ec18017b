package game.hero.data.network.entity.create.post

import com.squareup.moshi.Json

/** A post of the posts picker's lists. */
data class RespSelectPostsInfo(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "like_count") val totalUp: Int,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "game_name") val gameName: String?,
)
