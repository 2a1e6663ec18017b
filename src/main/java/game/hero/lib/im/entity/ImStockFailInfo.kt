/*
 * Describes one failure entry. The JSON keys gameId and packageName fill apkId and pkgName, and
 * only area and pkgName may be null.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImStockFailInfo(
        @Json(name = "gameId")
        val apkId: String,
        @Json(name = "area")
        val area: String?,
        @Json(name = "packageName")
        val pkgName: String?,
        @Json(name = "message")
        val message: String
)
