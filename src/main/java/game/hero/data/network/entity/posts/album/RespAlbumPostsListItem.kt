package game.hero.data.network.entity.posts.album

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json
import game.hero.data.network.adapter.ShortTime

/** A post of an album's list (/v2/collection/collectPostPageList, commitPost). */
data class RespAlbumPostsListItem(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String,
    @Json(name = "like_count") val likeCount: Int,
    @Json(name = "is_like") val isLiked: Boolean,
    @Json(name = "user") val userInfo: RespSimpleUserInfo,
    @Json(name = "reply_count") val replyCount: Int,
    @Json(name = "created_at") @ShortTime val createTime: Long,
    @Json(name = "images") val imageList: List<String>?,
)
