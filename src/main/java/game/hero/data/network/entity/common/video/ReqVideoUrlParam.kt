package game.hero.data.network.entity.common.video

import com.squareup.moshi.Json
import game.hero.data.network.entity.req.ReqImageUrlParam

/** A stored video sent with a post: its cover and its file. */
data class ReqVideoUrlParam(
    @Json(name = "cover") val cover: ReqImageUrlParam,
    @Json(name = "video") val video: VideoInfo,
) {
    data class VideoInfo(
        @Json(name = "object_key") val path: String,
        @Json(name = "from") val source: Int,
    )
}
