/*
 * Holds an APK share that Moshi reads and writes through a generated adapter. apkId, label and
 * iconUrl must be present, while the counts, desc, stockUser and apkFrom fall back to their
 * defaults when absent.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImApkShareInfo(
    @Json(name = "apkId")
    val apkId: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "iconUrl")
    val iconUrl: String,
    @Json(name = "playerCount")
    val playerCount: Int = 0,
    @Json(name = "reserveCount")
    val reserveCount: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "stockUser")
    val stockUser: ImSimpleUser? = null,
    @Json(name = "apkFrom")
    val apkFrom: Int = 0
)
