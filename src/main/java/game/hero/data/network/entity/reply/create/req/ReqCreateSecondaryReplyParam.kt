package game.hero.data.network.entity.reply.create.req

import com.squareup.moshi.Json

/** A new reply under a top reply, optionally answering another reply and its user. */
data class ReqCreateSecondaryReplyParam(
    @Json(name = "post_id") val postsId: String,
    @Json(name = "content") val content: String,
    @Json(name = "comment_id") val topReplyId: String,
    @Json(name = "reply_id") val toReplyId: String?,
    @Json(name = "to_uid") val toUserId: String?,
)
