/*
 * Describes one community feed entry as decoded from JSON by Moshi. The wire names in @Json differ
 * from the Kotlin names: "show_count" becomes watchCount, "user" becomes author and "tag" becomes
 * topicList. A generated adapter is requested for the outer class and for both nested types, so
 * each type gets its own codec. The nullable bbs_post and long_post objects carry the post body in
 * two shapes, NormalPost and CourseInfo, and nothing here ties either one to the type value.
 */
package game.hero.data.network.entity.community

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ShortTime
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.media.RespOssImageInfo
import app.result.RespKeyValue as NamedItem
import game.hero.data.network.entity.posts.RespPostsItemInfo.User as UserInfo

/**
 * createTime is read through the ShortTime qualifier, and topicList through KeyValueConfig with
 * keys "id" and "name". Moshi picks adapters by type plus qualifier, so neither field is decoded
 * by a plain Long or List adapter.
 */
@JsonClass(generateAdapter = true)
data class RespApkCommunityItem(
    @Json(name = "id")
    val id: String,
    @Json(name = "bbs_post")
    val normalPost: NormalPost?,
    @Json(name = "content")
    val content: String,
    @Json(name = "created_at")
    @ShortTime
    val createTime: Long,
    @Json(name = "is_like")
    val isLike: Boolean,
    @Json(name = "like_count")
    val likeCount: Long,
    @Json(name = "long_post")
    val courseInfo: CourseInfo?,
    @Json(name = "reply_count")
    val replyCount: Long,
    @Json(name = "show_count")
    val watchCount: Long,
    @Json(name = "tag")
    @KeyValueConfig(keyName = "id", valueName = "name")
    val topicList: List<NamedItem>?,
    @Json(name = "type")
    val type: Int,
    @Json(name = "user")
    val author: UserInfo
) {
    /**
     * Only apkInfo may be null here. imageList and url must be present and non-null, or decoding
     * this object fails.
     */
    @JsonClass(generateAdapter = true)
    data class NormalPost(
        @Json(name = "game_info")
        val apkInfo: RespSimpleApkInfo10?,
        @Json(name = "image")
        val imageList: List<RespOssImageInfo>,
        @Json(name = "url")
        val url: String
    )

    /**
     * The counts are plain Ints stored beside optional single items. Nothing in this class checks
     * apkCount against apkIconList, or imageCount against imageInfo.
     */
    @JsonClass(generateAdapter = true)
    data class CourseInfo(
        @Json(name = "title")
        val title: String,
        //引用一下appInfo结构
        @Json(name = "game")
        val apkInfo: RespSimpleApkInfo10?,
        @Json(name = "game_count")
        val apkCount: Int,
        @Json(name = "game_icons")
        val apkIconList: List<String>?,
        @Json(name = "image")
        val imageInfo: RespOssImageInfo?,
        @Json(name = "image_count")
        val imageCount: Int
    )
}
