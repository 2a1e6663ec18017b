/*
 * A request body that pairs a cover image with a video. The video part carries its path under
 * object_key and an integer source under from.
 */
package game.hero.data.network.entity.req

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqVideoUrlParam(
    @Json(name = "cover") val coverInfo: ReqImageUrlParam,
    @Json(name = "video") val videoInfo: VideoInfo
) {
    @JsonClass(generateAdapter = true)
    data class VideoInfo(
        @Json(name = "object_key") val path: String,
        @Json(name = "from") val source: Int,
    )
}
