package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/** A report: what is reported (type: 1 app, 2 post, 3 user, 4 album, and its id), the reasons chosen and the text typed. */
data class ReqReportParam(
    @Json(name = "type") val type: Int,
    @Json(name = "id") val id: String,
    @Json(name = "reasons") val reasons: List<String>,
    @Json(name = "content") val content: String?,
)
