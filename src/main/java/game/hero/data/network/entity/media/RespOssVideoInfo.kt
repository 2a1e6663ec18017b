package game.hero.data.network.entity.media

import com.squareup.moshi.Json

/** A video as the API gives it: its url. */
data class RespOssVideoInfo(@Json(name = "url") val url: String)
