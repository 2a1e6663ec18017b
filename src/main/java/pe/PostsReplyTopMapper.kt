/*
 * Converts a top-level reply into PostsReplyItem. It builds the author with a badge icon, copies
 * any nested comments, and keeps only the first image. The optional apk goes through
 * SimpleApkInfo6Mapper, and a missing permission becomes a default ReplyPermission.
 */
package pe

import ae.SimpleApkInfo6Mapper
import app.core.BaseMapper
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.network.entity.detail.posts.RespPostsReplyTopInfo
import gc.PostsReplyComment
import gc.PostsReplyItem
import gc.ReplyPermission
import me.CommunityStatsMapper

object PostsReplyTopMapper : BaseMapper<RespPostsReplyTopInfo, PostsReplyItem>() {
    override fun convert(item: RespPostsReplyTopInfo): PostsReplyItem {

        val userId = item.userId
        val userName = item.userName
        val userAvatar = item.userAvatar
        val medalInfo = item.medal
        // Only the first grade entry is used. A null or empty gradeList gives null, so the badge
        // then depends on the medal alone.
        val gradeInfo = item.gradeList?.firstOrNull()

        // The medal icon goes through mapOrNull, so an absent one gives no icon; the grade icon,
        // when there is no medal, stands in its place.
        val userInfo = SimpleUserInfo(
            userId,
            userName,
            userAvatar,
            CommunityStatsMapper.mapOrNull(medalInfo?.icon ?: gradeInfo?.icon)
        )

        // Nested comments are copied one for one. A null commentList stays null rather than
        // becoming an empty list.
        val secondaryReplyInfo = item.commentList?.map {
            PostsReplyComment(
                it.commentId, it.userId, it.nickname, it.avatar, it.replyUserId, it.replyNickname, it.content, it.isMaster,
                it.likeCount, it.region
            )
        }

        val content = item.content
        val time = item.time
        val region = item.region
        // Only the first attached image is kept, and the rest are ignored. A null or empty
        // imageList gives no image.
        val imageInfo = item.imageList?.firstOrNull()
        val imageInfo2 = imageInfo?.let { CommunityStatsMapper.map(it) }
        val apkInfo = item.apkInfo
        val apkInfo2 = apkInfo?.let { SimpleApkInfo6Mapper.map(it) }
        val secondaryCount = item.secondaryCount
        val isMaster = item.isMaster
        // The same fallback as in PostsReplySecondaryMapper: an absent permission becomes a
        // default ReplyPermission.
        val permission = ReplyPermissionMapper.mapOrNull(item.permission) ?: ReplyPermission()

        // The arguments are positional and end with item.id and item.isTop, so their order must
        // match the PostsReplyItem constructor.
        return PostsReplyItem(
            content, userInfo, time, region, imageInfo2, apkInfo2,
            secondaryCount, isMaster, permission, secondaryReplyInfo, item.id, item.isTop
        )
    }
}
