package game.hero.data.network.entity.resp

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** An app a user played (GET /v2/user/localGames), last played at created_at. */
data class RespUserPlayRecord(
    @Json(name = "id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val packageName: String,
    @Json(name = "created_at") @ShortTime val createdAt: Long,
)
