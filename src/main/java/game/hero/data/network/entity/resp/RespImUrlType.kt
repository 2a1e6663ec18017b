/*
 * Moshi decodes the short-link answer into a type code plus the object it points to. Both apk and
 * post are nullable, so a reader picks one by type. A post can carry its own group and app, and
 * that app reuses Apk.
 */
package game.hero.data.network.entity.resp

import app.account.model.RespSimpleUserInfo
import com.squareup.moshi.Json

/** What a shared link points to (POST /v2/public/parseShortUrl): 1 an app, 2 a post. */
data class RespImUrlType(
    @Json(name = "type") val type: Int,
    @Json(name = "apk") val apkInfo: Apk?,
    @Json(name = "post") val postsInfo: Posts?,
) {
    /**
     * Serves both an app link and a post's linked app; play_num and reserve_num map to the count
     * names.
     */
    data class Apk(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "icon") val icon: String,
        @Json(name = "play_num") val playerCount: Int,
        @Json(name = "reserve_num") val reserveCount: Int,
    )

    /**
     * image and video are each a single nullable string, not a list.
     */
    data class Posts(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String?,
        @Json(name = "content") val content: String,
        @Json(name = "user") val user: RespSimpleUserInfo,
        @Json(name = "image") val image: String?,
        @Json(name = "video") val video: String?,
        @Json(name = "group") val group: Group?,
        @Json(name = "apk") val apk: Apk?,
    )

    /**
     * A post's group; all three keys are required.
     */
    data class Group(@Json(name = "id") val id: String, @Json(name = "icon") val icon: String, @Json(name = "name") val name: String)
}
