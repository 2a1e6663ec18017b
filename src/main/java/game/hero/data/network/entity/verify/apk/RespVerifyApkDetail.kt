package game.hero.data.network.entity.verify.apk

import com.squareup.moshi.Json

/** An API answer; it holds the fields that the code in the build reads or sends. */
data class RespVerifyApkDetail(
    val id: String,
    val status: Int,
    val name: String,
    val icon: String,
    @Json(name = "pkg_name") val pkgName: String,
    val size: Long,
    @Json(name = "version_name") val versionName: String,
)
