package game.hero.data.network.entity.req

import com.squareup.moshi.Json

/** A user put in (type 1) or taken out of (type -1) the ban list. */
class ReqBanUserParam(@Json(name = "uid") val userId: String, @Json(name = "type") val type: Int)
