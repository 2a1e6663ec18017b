package post.album

import app.imuser.SimpleUserInfo2
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.common.rich.RichStyleInfo
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.posts.SelectPostsInfo
import game.hero.data.entity.posts.detail.PostsDetailGroupInfo
import game.hero.data.entity.user.simple.SimpleUserInfo3
import model.KeyValueFlag
import post.PostStatus

/**
 * One post as its detail page shows it: the body (a normal post or a course), the header (author,
 * time, counts, tags), the reply bar (reply count, sort, collected) and what the viewer may do.
 */
data class PostsDetail(
    val id: String,
    val body: PostsDetailBody,
    val header: PostsDetailHeader,
    val top: PostsDetailTop,
    val permission: PostsDetailPermission,
) {
    sealed class PostsDetailBody {
        data class NormalBody(
            val imageList: List<OssImageInfo>,
            val videoList: List<OssVideoInfo>,
            val content: String,
            val apkInfo: SimpleApkInfo10?,
            val albumInfo: PostsDetailAlbumInfo?,
            val groupInfo: PostsDetailGroupInfo?,
        ) : PostsDetailBody()

        data class CourseBody(
            val content: String,
            val apkInfo: SimpleApkInfo10?,
            val list: List<PostsDetailCourseItem>,
        ) : PostsDetailBody()

        object EmptyBody : PostsDetailBody()
    }

    /** The pieces of a course, as pe.PostsDetailCourseItemMapper builds them. */
    sealed class PostsDetailCourseItem {
        data class TextInfo(val text: String) : PostsDetailCourseItem()
        data class RichTextInfo(val text: String, val styles: List<RichStyleInfo>?) : PostsDetailCourseItem()
        data class CourseImageItem(val image: OssImageInfo, val description: String) : PostsDetailCourseItem()
        data class CourseVideoItem(val videoInfo: OssVideoInfo, val title: String) : PostsDetailCourseItem()
        data class CourseApkItem(val info: SimpleApkInfo10) : PostsDetailCourseItem()
        data class CourseAlbumItem(val info: PostsDetailAlbumInfo) : PostsDetailCourseItem()
        data class CourseGroupItem(val info: PostsDetailGroupInfo) : PostsDetailCourseItem()
        data class CourseReplyItem(val info: SelectPostsInfo) : PostsDetailCourseItem()
        data class CourseUserItem(val info: SimpleUserInfo3) : PostsDetailCourseItem()
        object CourseEmptyItem : PostsDetailCourseItem()
    }

    data class PostsDetailHeader(
        val postsId: String,
        val title: String,
        val time: Long,
        val viewCount: Int,
        val likeCount: Int,
        val isLiked: Boolean,
        val region: String,
        val tags: List<KeyValue>,
        val user: SimpleUserInfo2,
    )

    /**
     * The reply bar: the sorts offered (reply sorts checked, user sorts not) and the current one;
     * then what the post's more menu (PostsDetailMoreDialog) labels: where it is pinned and whether it is hidden.
     */
    data class PostsDetailTop(
        val title: String,
        val replyCount: Int,
        val sort: PostStatus,
        val isCollected: Boolean,
        val sortList: List<KeyValueFlag<KeyValue, Boolean>>,
        val squareTop: PostStatus = PostStatus.SortNone,
        val topicTops: List<Pair<String, Boolean>> = emptyList(),
        val isApkDetailTop: Boolean = false,
        val isApkCommunityTop: Boolean = false,
        val isHidden: Boolean = false,
    )

    data class PostsDetailPermission(
        val canReply: Boolean,
        val canEdit: Boolean,
        val canDelete: Boolean,
        val canTop: Boolean,
        val canEssence: Boolean,
        val canMove: Boolean,
        val canLock: Boolean,
        val canHide: Boolean,
        val canShare: Boolean,
        val canReport: Boolean,
        // the more menu's pin and delete-all rows; the detail call sends none of these rights
        val canTopSquare: Boolean = false,
        val canTopTopic: Boolean = false,
        val canTopApkDetail: Boolean = false,
        val canTopApkCommunity: Boolean = false,
        val canDeleteAll: Boolean = false,
    )
}
