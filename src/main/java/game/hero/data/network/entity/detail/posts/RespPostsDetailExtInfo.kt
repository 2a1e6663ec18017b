package game.hero.data.network.entity.detail.posts

import app.result.RespKeyValue
import moshi.Json
import moshi.JsonClass
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ShortTime

/**
 * 帖子详情扩展信息
 */
@JsonClass(generateAdapter = true)
data class RespPostsDetailExtInfo(

    /**
     * 发布时间戳
     */
    @Json(name = "created_at")
    @ShortTime
    val createdTime: Long,

    /**
     * 当前用户是否已经点赞了该帖子，true为已经点赞
     */
    @Json(name = "is_like")
    val hasLiked: Boolean,

    /**
     * 点赞数量
     */
    @Json(name = "like_count")
    val likeCount: Int,

    /**
     * 回复数量
     */
    @Json(name = "reply_count")
    val replyCount: Int,

    /**
     * 是否已经收藏，true为已经收藏
     */
    @Json(name = "is_collect")
    val hasCollected : Boolean,

    /**
     * 收藏数量
     */
    @Json(name = "collect_count")
    val collectCount : Int,

    /**
     * 分享数量
     */
    @Json(name = "share_count")
    val shareCount: Int,

    /**
     * 话题列表
     */
    @Json(name = "tag")
    @KeyValueConfig(keyName = "id", valueName = "name")
    val topicList: List<RespKeyValue>,
)
