/*
 * Holds one post detail decoded from JSON by Moshi, mapping snake_case keys to properties, with
 * created_at converted to a Long through the ShortTime qualifier adapter.
 */
package game.hero.data.network.entity.detail.posts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.resp.RespImageInfo

/**
 * All properties are non-null without defaults, so the generated adapter rejects JSON lacking any
 * key or holding null.
 */
@JsonClass(generateAdapter = true)
data class RespPostsDetailItem(
    @Json(name = "id")
    val id: String,
    @Json(name = "content")
    val content: String,
    @Json(name = "created_at")
    @ShortTime
    val createdTime: Long,
    @Json(name = "image")
    val imageList: List<RespImageInfo>,
    @Json(name = "is_follow")
    val hasFollowed: Boolean,
    @Json(name = "is_like")
    val hasLiked: Boolean,
    @Json(name = "like_count")
    val likeCount: Int,
    @Json(name = "reply_count")
    val replyCount: Int,
    @Json(name = "share_count")
    val shareCount: Int,
    @Json(name = "user")
    val userInfo: RespPostsUserInfo,
)
