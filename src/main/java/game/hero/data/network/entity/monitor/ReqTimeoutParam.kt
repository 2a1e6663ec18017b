package game.hero.data.network.entity.monitor

import com.squareup.moshi.Json

/**
 * One failed call reported to the server: its url, the error, the time in seconds and the kind
 * (1 socket timeout, 2 other failure).
 */
data class ReqTimeoutParam(
    @Json(name = "url") val url: String,
    @Json(name = "msg") val msg: String,
    @Json(name = "time") val time: Long,
    @Json(name = "type") val type: Int,
)
