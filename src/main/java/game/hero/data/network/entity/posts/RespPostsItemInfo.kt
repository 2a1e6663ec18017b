/*
 * Moshi maps a square post's JSON into this class, with the author and the linked app held as
 * nested User and Apk objects. title, tags, user and game are nullable, so a post without them
 * still decodes, while content, time and both counts must be present.
 */
package game.hero.data.network.entity.posts

import com.squareup.moshi.Json

/** A post as the square's lists give it (/v2/square/..., /v2/post/...PageList). */
data class RespPostsItemInfo(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String,
    @Json(name = "created_at") val time: Long,
    @Json(name = "tag") val tags: List<String>?,
    @Json(name = "like_count") val likeCount: Int,
    @Json(name = "reply_count") val replyCount: Int,
    @Json(name = "user") val userInfo: User?,
    @Json(name = "game") val apkInfo: Apk?,
) {
    /**
     * Author summary; all three keys are required.
     */
    data class User(@Json(name = "uid") val id: String, @Json(name = "username") val nick: String, @Json(name = "avatar") val avatar: String)

    /**
     * Among the app's fields, only pkgName may be null.
     */
    data class Apk(@Json(name = "id") val id: String, @Json(name = "name") val name: String, @Json(name = "icon") val icon: String,
                   @Json(name = "pkg_name") val pkgName: String?)
}
