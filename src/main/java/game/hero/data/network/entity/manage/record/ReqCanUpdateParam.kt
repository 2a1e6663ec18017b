package game.hero.data.network.entity.manage.record

import com.squareup.moshi.Json

/** An installed app as the update check sends it. */
data class ReqCanUpdateParam(
    @Json(name = "pkg_name") val pkgName: String,
    @Json(name = "sha256") val sha256: String,
    @Json(name = "version_code") val versionCode: Long,
)
