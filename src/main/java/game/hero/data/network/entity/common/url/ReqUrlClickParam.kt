package game.hero.data.network.entity.common.url

import com.squareup.moshi.Json

/** Asks the server what a clicked url opens. */
data class ReqUrlClickParam(@Json(name = "url") val url: String)
