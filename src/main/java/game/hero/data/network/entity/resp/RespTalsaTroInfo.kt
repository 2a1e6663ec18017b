package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/** An app of a search's answer. */
data class RespTalsaTroInfo(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String?,
    @Json(name = "developer") val developer: String?,
    @Json(name = "area") val area: String?,
    @Json(name = "play_count") val playCount: Long?,
)
