/*
 * Describes an APK download link with its size and a default flag, mapped from JSON by a generated
 * Moshi adapter.
 */
package game.hero.lib.im.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImApkUrl(

    @Json(name = "url")
    val url: String,

    @Json(name = "size")
    val size: Long,

    @Json(name = "isDefault")
    val isDefault: Boolean,

    )
