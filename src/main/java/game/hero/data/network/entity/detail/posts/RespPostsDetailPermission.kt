package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.Json

/** What the viewer may do with a post. */
data class RespPostsDetailPermission(
    @Json(name = "can_reply") val canReply: Boolean,
    @Json(name = "can_edit") val canEdit: Boolean,
    @Json(name = "can_delete") val canDelete: Boolean,
    @Json(name = "can_top") val canTop: Boolean,
    @Json(name = "can_essence") val canEssence: Boolean,
    @Json(name = "can_move") val canMove: Boolean,
    @Json(name = "can_lock") val canLock: Boolean,
    @Json(name = "can_hide") val canHide: Boolean,
    @Json(name = "can_share") val canShare: Boolean,
    @Json(name = "can_report") val canReport: Boolean,
)
