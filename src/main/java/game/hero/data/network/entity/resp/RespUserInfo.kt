/*
 * Holds the user profile returned by the server as an immutable value, decoded by a Moshi adapter
 * generated at compile time. Each @Json name maps a wire key to a differently named property, so
 * callers use the Kotlin names. The two timestamps are read through the ShortTime qualifier, which
 * selects a separate adapter for those Long fields.
 */
package game.hero.data.network.entity.resp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.adapter.ShortTime

/**
 * No property is nullable, so the generated adapter throws JsonDataException if any key is null,
 * or if any key other than email is missing; email falls back to the empty string only when its
 * key is absent.
 */
@JsonClass(generateAdapter = true)
data class RespUserInfo(
    @Json(name = "uid") val id: String,
    @Json(name = "admin_level") val userLevel: Int,
    @Json(name = "chat_id") val chatId: String,
    @Json(name = "avatar") val avatarUrl: String,
    @Json(name = "username") val nick: String,
    @Json(name = "created_at") @ShortTime val joinTime: Long,
    @Json(name = "desc") val signature: String,
    @Json(name = "have_user_set") val haveSetInfo: Int,
    @Json(name = "phone") val phone: String,
    @Json(name = "phone_os") val deviceName: String,
    @Json(name = "show_my_play_time") val showPlay: Int,

    @Json(name = "recruit_count") val stockCount: Int,
    @Json(name = "play_count") val playCount: Int,
    @Json(name = "like_count") val likeCount: Int,
    @Json(name = "subscribe_count") val reserveCount: Int,
    @Json(name = "post_count") val commentCount: Int,
    @Json(name = "tag") val tagList: List<String>,
    @Json(name = "online_at") @ShortTime val activeTime: Long,
    @Json(name = "is_follow") val isFollowed: Boolean,

    @Json(name = "follow_count") val followedCount: Long,
    @Json(name = "fans_count") val followerCount: Long,
    @Json(name = "downloader_count") val downloaderCount: Long,
    @Json(name = "contribution_count") val devoteCount: Long,
    @Json(name = "chat_status") val chatStatus: Int,
    @Json(name = "square_status") val squareStatus: Int,
    @Json(name = "upload_status") val uploadStatus: Int,
    @Json(name = "total_collection") val albumCount: Int,

    @Json(name = "set_avatar") val canEditAvatar: Boolean,
    @Json(name = "set_name") val canEditNick: Boolean,
    @Json(name = "email") val email: String = "",
)
