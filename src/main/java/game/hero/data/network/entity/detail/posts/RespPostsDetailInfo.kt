/*
 * Decodes a post's detail into one tree. base, user, top and permission are non-null sections.
 * normal and course are both nullable, and post_type tells which of them to read. Nothing here
 * forces the unused section to be null, so a reader should branch on postsType rather than on
 * which section is present.
 */
package game.hero.data.network.entity.detail.posts

import app.result.RespKeyValue
import com.squareup.moshi.Json
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.user.RespSimpleUserInfo2
import game.hero.data.network.adapter.ShortTime

/**
 * A post's detail (/v3/post/detail): post_type 1 is a normal post with "normal", 2 a course with
 * "course"; "base" and "user" make the header, "top" the reply bar, "permission" the viewer's rights.
 */
data class RespPostsDetailInfo(
    @Json(name = "id") val id: String,
    @Json(name = "post_type") val postsType: Int,
    @Json(name = "base") val baseInfo: BaseInfo,
    @Json(name = "user") val userInfo: RespSimpleUserInfo2,
    @Json(name = "top") val topInfo: RespPostsDetailTopInfo,
    @Json(name = "permission") val permission: RespPostsDetailPermission,
    @Json(name = "normal") val normalInfo: NormalInfo?,
    @Json(name = "course") val courseInfo: CourseInfo?,
) {
    /**
     * Header data of the post. The ShortTime qualifier marks created_at as seconds read as
     * milliseconds, so a value of 1700000000 is stored in time as 1700000000000. The tags arrive
     * as a list of key-value pairs.
     */
    data class BaseInfo(
        @Json(name = "id") val postsId: String,
        @Json(name = "title") val title: String,
        @Json(name = "created_at") @ShortTime val time: Long,
        @Json(name = "view_count") val viewCount: Int,
        @Json(name = "like_count") val likeCount: Int,
        @Json(name = "is_like") val isLiked: Boolean,
        @Json(name = "region") val region: String,
        @Json(name = "tag") val tags: List<RespKeyValue>,
    )

    /**
     * Body of a normal post. images is required, while videos may be null. The game, collection
     * and im_group attachments are each nullable.
     */
    data class NormalInfo(
        @Json(name = "images") val imageList: List<String>,
        @Json(name = "videos") val videoList: List<String>?,
        @Json(name = "content") val content: String,
        @Json(name = "game") val apkInfo: RespSimpleApkInfo10?,
        @Json(name = "collection") val albumInfo: RespPostsDetailAlbumInfo?,
        @Json(name = "im_group") val groupInfo: RespPostsDetailGroupInfo?,
    )

    /**
     * Body of a course: its text, an optional app, and the required list of course entries.
     */
    data class CourseInfo(
        @Json(name = "content") val content: String,
        @Json(name = "game") val apkInfo: RespSimpleApkInfo10?,
        @Json(name = "list") val courseList: List<RespPostsDetailCourseItem>,
    )
}
