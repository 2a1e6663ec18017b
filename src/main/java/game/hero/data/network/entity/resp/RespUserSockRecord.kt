package game.hero.data.network.entity.resp

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** An app a user brought to the store (GET /v2/user/recruitList): verify_status 0 under review, 1 passed, else refused. */
data class RespUserSockRecord(
    @Json(name = "id") val id: String,
    @Json(name = "game_id") val apkId: String,
    @Json(name = "name") val name: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "pkg_name") val packageName: String,
    @Json(name = "version_code") val versionCode: Long,
    @Json(name = "verify_status") val verifyStatus: Int,
    @Json(name = "remark") val remark: String,
    @Json(name = "download_count") val downloadCount: Int,
    @Json(name = "type") val type: Int,
    @Json(name = "updated_at") @ShortTime val updatedAt: Long,
)
