package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.Json

/** What the viewer may do with a reply. */
data class RespReplyPermission(
    @Json(name = "can_delete") val canDelete: Boolean,
    @Json(name = "can_reply") val canReply: Boolean,
    @Json(name = "can_report") val canReport: Boolean,
    @Json(name = "can_top") val canTop: Boolean,
    @Json(name = "can_pass") val canPass: Boolean = false,
    @Json(name = "can_refuse") val canRefuse: Boolean = false,
    @Json(name = "can_great") val canGreat: Boolean = false,
)
