package game.hero.data.network.entity.resp

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** An app the user liked (GET /v2/user/likeGames). */
data class RespUserLikeRecord(
    @Json(name = "id") val id: String,
    @Json(name = "game_id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val packageName: String,
    @Json(name = "version_code") val versionCode: Long,
    @Json(name = "like_count") val likeCount: Int,
    @Json(name = "created_at") @ShortTime val createdAt: Long,
    @Json(name = "status") val status: Int,
)
