package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/** The update check's answer for the running version code. */
data class RespCheckVersionResult(
    @Json(name = "has_update") val hasUpdate: Boolean,
    @Json(name = "version_code") val versionCode: Int,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "content") val content: String,
    @Json(name = "download_url") val downloadUrl: String,
    @Json(name = "is_force") val isForce: Boolean,
)
