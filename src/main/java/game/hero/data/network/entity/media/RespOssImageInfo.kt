package game.hero.data.network.entity.media

import com.squareup.moshi.Json

/** An image as the API gives it: its url. */
data class RespOssImageInfo(@Json(name = "url") val url: String)
