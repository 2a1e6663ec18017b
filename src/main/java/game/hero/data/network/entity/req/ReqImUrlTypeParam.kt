package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/** POST /v2/public/parseShortUrl: a link found in a chat message. */
data class ReqImUrlTypeParam(@Json(name = "url") val url: String?)
