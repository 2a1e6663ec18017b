package game.hero.data.network.entity.resp

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** An app the user reserved (GET /v2/user/subscribeList). */
data class RespUserReserveRecord(
    @Json(name = "game_id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val pkgName: String,
    @Json(name = "subscribe_count") val reserveCount: Int,
    @Json(name = "publish_time") @ShortTime val publishTime: Long,
    @Json(name = "is_publish") val isPublish: Boolean,
    @Json(name = "version_code") val versionCode: Long = 0,
)
