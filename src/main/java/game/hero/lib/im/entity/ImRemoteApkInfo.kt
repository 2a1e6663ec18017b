package game.hero.lib.im.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 远程 APK 信息。
 * JSON 结构为 {"apkId": String, "label": String, "iconUrl": String, "size": Long}.
 */
@JsonClass(generateAdapter = true)
data class ImRemoteApkInfo(
    /** APK 唯一标识 */
    @Json(name = "apkId") val apkId: String,
    /** APK 名称 */
    @Json(name = "label") val label: String,
    /** APK 图标 */
    @Json(name = "iconUrl") val iconUrl: String,
    /** 文件大小 */
    @Json(name = "size") val size: Long,
)
