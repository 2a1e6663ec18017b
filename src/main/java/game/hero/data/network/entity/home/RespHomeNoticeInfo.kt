package game.hero.data.network.entity.home

import com.squareup.moshi.Json

/**
 * The home notice board; shown once per id while enabled.
 */
data class RespHomeNoticeInfo(
    @Json(name = "id") val id: String,
    @Json(name = "is_enabled") val isEnabled: Boolean,
    @Json(name = "position") val position: Int,
    @Json(name = "board_id") val boardId: String,
    @Json(name = "board_type") val boardType: Int,
    @Json(name = "content") val content: String,
)
