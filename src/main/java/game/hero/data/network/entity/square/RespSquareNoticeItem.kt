package game.hero.data.network.entity.square

import com.squareup.moshi.Json

/** A notice on top of the square: jump_type 1 web page, 2 app, 3 post, 4 chat with a user, else none. */
data class RespSquareNoticeItem(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String,
    @Json(name = "jump_type") val jumpType: Int = 0,
    @Json(name = "jump_value") val jumpValue: String? = null,
)
