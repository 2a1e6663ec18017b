package game.hero.data.network.entity.manage.user

import com.squareup.moshi.Json

/** One ban of a user: its duration choice and what it bans (chat, square, upload, download). */
class ReqUserManageValue(@Json(name = "value") val value: Int, @Json(name = "type") val type: String)
