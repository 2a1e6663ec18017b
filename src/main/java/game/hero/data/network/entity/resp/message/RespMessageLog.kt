package game.hero.data.network.entity.resp.message

import com.squareup.moshi.Json

/** One entry of the message log (GET /v2/public/messageLog): an interaction or a contribution. */
data class RespMessageLog(
    @Json(name = "type") val type: Int,
    @Json(name = "title") val title: String?,
    @Json(name = "emoji_content") val emojiContent: String?,
    @Json(name = "post_id") val postId: String,
    @Json(name = "uid") val userId: String,
    @Json(name = "nick_name") val nickname: String,
    @Json(name = "unique_no") val uniqueNo: String,
    @Json(name = "send_time") val sendTime: Long,
    @Json(name = "user_icon") val userIcon: String,
    @Json(name = "post_id_for_jump") val postIdForJump: String,
    @Json(name = "removed") val removed: Boolean,
    @Json(name = "apk_icon") val apkIcon: String?,
    @Json(name = "apk_name") val apkName: String?,
    @Json(name = "apk_id") val apkId: String?,
)
