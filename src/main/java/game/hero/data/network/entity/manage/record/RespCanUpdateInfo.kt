package game.hero.data.network.entity.manage.record

import com.squareup.moshi.Json

/** A newer catalogue version of an installed app. */
data class RespCanUpdateInfo(
    @Json(name = "id") val apkId: String,
    @Json(name = "pkg_name") val pkgName: String,
    @Json(name = "sha256") val sha256: String,
    @Json(name = "version_code") val versionCode: Long,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "size") val size: Long,
)
