package game.hero.data.network.entity.personal

import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo5

/** A reply of a user's comment list (/v2/user/userCommentPageList), with the post it was written under. */
class RespPersonalReplyItem(
    @Json(name = "id") val replyId: String,
    @Json(name = "post_id") val postsId: String,
    @Json(name = "title") val title: String = "",
    @Json(name = "image") val images: List<String> = emptyList(),
    @Json(name = "content") val replyContent: String,
    @Json(name = "created_at") @ShortTime val createTime: Long,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "relation") val relationInfo: String = "",
    @Json(name = "game_info") val apkInfo: RespSimpleApkInfo5? = null,
)
