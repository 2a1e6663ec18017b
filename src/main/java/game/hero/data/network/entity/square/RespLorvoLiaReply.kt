package game.hero.data.network.entity.square

import com.squareup.moshi.Json

/** A reply waiting for review, with its post and the top reply it is under (itself for a top reply). */
data class RespLorvoLiaReply(
    val id: String, val content: String,
    @Json(name = "post_id") val postId: String, @Json(name = "comment_id") val commentId: String,
)
