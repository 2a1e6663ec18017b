package game.hero.data.network.entity.user

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** One download of an app by a user (GET /v2/user/downloadLogPageList). */
data class RespUserDloadRecord(
    @Json(name = "id") val id: String,
    @Json(name = "game_id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val packageName: String,
    @Json(name = "created_at") @ShortTime val createdAt: Long,
)
