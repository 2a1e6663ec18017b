package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/**
 * A reply under a top reply. replyId is the user replied to ("0" when the reply answers the top
 * reply itself).
 */
data class RespPostsReplySecondaryInfo(
    @Json(name = "id") val commentId: String,
    @Json(name = "uid") val userId: String,
    @Json(name = "username") val nickname: String,
    @Json(name = "avatar") val avatar: String,
    @Json(name = "author_username") val authorNickname: String,
    @Json(name = "to_uid") val replyId: String,
    @Json(name = "to_username") val replyNickname: String,
    @Json(name = "content") val content: String,
    @Json(name = "created_at") @ShortTime val time: Long,
    @Json(name = "region") val region: String,
    @Json(name = "permission") val permission: RespReplyPermission?,
)
