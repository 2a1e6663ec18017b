package game.hero.data.network.entity.posts.course

import com.squareup.moshi.Json
import game.hero.data.network.entity.common.NetRichStyleInfo
import game.hero.data.network.entity.common.video.ReqVideoUrlParam
import game.hero.data.network.entity.req.ReqImageUrlParam

/** The body of /v2/post/createLongPost and /v2/post/longPostEdit. */
data class ReqCreateOrEditCourseParam(
    @Json(name = "id") val itemId: String?,
    @Json(name = "game_id") val apkId: String?,
    @Json(name = "title") val title: String,
    @Json(name = "is_nameless") val isNameless: Boolean,
    @Json(name = "tags") val label: String,
    @Json(name = "list") val list: List<ItemInfo>,
) {
    /** One piece: type 1 text, 9 styled text, 2 image, 3 app, 4 album, 5 group, 6 post, 7 user, 8 video. */
    data class ItemInfo(
        @Json(name = "type") val type: Int,
        @Json(name = "data") val data: String? = null,
        @Json(name = "style_list") val style: List<NetRichStyleInfo>? = null,
        @Json(name = "media_id") val mediaId: String? = null,
        @Json(name = "img") val img: ReqImageUrlParam? = null,
        @Json(name = "video") val video: ReqVideoUrlParam? = null,
        @Json(name = "target_id") val targetId: String? = null,
    )
}
