/*
 * Holds package details (label, icon URL, package name, version code and name, size and a list of
 * ImApkUrl entries) that Moshi maps to JSON keys. apkId alone has a default, so JSON may omit it,
 * while every other key is required.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImLocalApkInfo(
    @Json(name = "apkId")
    val apkId: String = "",

    @Json(name = "label")
    val label: String,

    @Json(name = "iconUrl")
    val iconUrl: String,

    @Json(name = "pkgName")
    val pkgName: String,

    @Json(name = "versionCode")
    val versionCode: Long,

    @Json(name = "versionName")
    val versionName: String,

    @Json(name = "size")
    val size: Long,

    @Json(name = "apkUrlList")
    val apkUrlList: List<ImApkUrl>
)
