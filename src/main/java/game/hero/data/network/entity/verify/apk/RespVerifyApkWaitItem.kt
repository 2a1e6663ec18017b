package game.hero.data.network.entity.verify.apk

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** An API answer; it holds the fields that the code in the build reads or sends. */
data class RespVerifyApkWaitItem(
    val id: String,
    val name: String,
    val icon: String,
    @Json(name = "pkg_name") val pkgName: String,
    val size: Long,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "created_at") @ShortTime val time: Long,
)
