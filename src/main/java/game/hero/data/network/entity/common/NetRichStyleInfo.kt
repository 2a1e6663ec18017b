package game.hero.data.network.entity.common

import com.squareup.moshi.Json

/** A text style as the API sends it. */
data class NetRichStyleInfo(
    @Json(name = "type") val type: String?,
    @Json(name = "begin") val begin: Int,
    @Json(name = "end") val end: Int,
)
