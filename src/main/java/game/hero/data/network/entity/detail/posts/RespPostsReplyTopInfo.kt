package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import game.hero.data.network.entity.user.RespUserMedal

/** A top reply (comment) of a post, with the first few replies under it. */
data class RespPostsReplyTopInfo(
    @Json(name = "uid") val userId: String,
    @Json(name = "username") val userName: String,
    @Json(name = "avatar") val userAvatar: String,
    @Json(name = "medal") val medal: RespUserMedal?,
    @Json(name = "grade") val gradeList: List<RespUserMedal>?,
    @Json(name = "reply_list") val commentList: List<Comment>?,
    @Json(name = "content") val content: String,
    @Json(name = "created_at") @ShortTime val time: Long,
    @Json(name = "region") val region: String,
    @Json(name = "images") val imageList: List<String>?,
    @Json(name = "game") val apkInfo: RespSimpleApkInfo6?,
    @Json(name = "reply_count") val secondaryCount: Int,
    @Json(name = "is_master") val isMaster: Boolean,
    @Json(name = "permission") val permission: RespReplyPermission?,
    @Json(name = "id") val id: String = "",
    @Json(name = "is_top") val isTop: Boolean = false,
) {
    /** One of the replies shown under the top reply. */
    data class Comment(
        @Json(name = "id") val commentId: String,
        @Json(name = "uid") val userId: String,
        @Json(name = "username") val nickname: String,
        @Json(name = "avatar") val avatar: String,
        @Json(name = "to_uid") val replyUserId: String,
        @Json(name = "to_username") val replyNickname: String,
        @Json(name = "content") val content: String,
        @Json(name = "is_master") val isMaster: Boolean,
        @Json(name = "like_count") val likeCount: Int,
        @Json(name = "region") val region: String,
    )
}
