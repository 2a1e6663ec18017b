/*
 * Holds one post parsed from a JSON response, mapping each snake_case key onto a property, with
 * its images and an optional game entry that stays null when absent.
 */
package game.hero.data.network.entity.square

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo5
import game.hero.data.network.entity.resp.RespImageInfo

import item.Item

/**
 * Moshi generates this adapter at build time, and a missing or null value for any non-nullable
 * field makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class RespNormalPostsItem(
    @Json(name = "id") val id: String,
    @Json(name = "uid") val uid: String,
    @Json(name = "avatar") val avatar: String,
    @Json(name = "username") val nick: String,
    @Json(name = "content") val content: String,
    @Json(name = "like_count") val likeCount: Long,
    @Json(name = "reply_count") val replyCount: Long, // 回复数
    @Json(name = "image") val imageList: List<RespImageInfo>,
    @Json(name = "created_at") @ShortTime val createdTime: Long, // 发布时间
    @Json(name = "game_info") val apkInfo: RespSimpleApkInfo5?, // apk信息
) : Item
