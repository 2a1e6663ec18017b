/*
 * Game detail payload. The id, description, status, counts and posting flag are required, while
 * the three store links and the language list may be absent or null in the JSON.
 */
package game.hero.data.network.entity.resp.detail.apk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespApkDetail(
    @Json(name = "game_id") val apkId: String,

    @Json(name = "desc") val desc: String,

    @Json(name = "home_url") val homeUrl: String?,

    @Json(name = "google_url") val googleUrl: String?,

    @Json(name = "ios_url") val iosUrl: String?,

    @Json(name = "down_status") val downStatus: Int,

    @Json(name = "like_type") val likeType: Int,

    @Json(name = "post_count") val postsCount: Int,

    @Json(name = "is_create_post") val canPubPosts: Boolean,

    @Json(name = "game_language")val languageList: List<String>?
)
