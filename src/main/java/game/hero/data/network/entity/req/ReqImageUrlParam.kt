/*
 * Request body naming an image by object key, source code and pixel size, serialized by Moshi.
 */
package game.hero.data.network.entity.req

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqImageUrlParam(
    @Json(name = "object_key") val path: String,
    @Json(name = "from") val source: Int,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int

)
