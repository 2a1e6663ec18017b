/*
 * Turns one network course entry into a PostsDetailCourseItem variant chosen by its numeric type.
 * Types 1 to 9 each need certain fields to be present. When they are, those fields go through
 * their own mappers: stats, apk, album, group, posts, user, video or rich-style. Any other type,
 * or a missing field, gives CourseEmptyItem, and PostsDetailMapper drops those.
 */
package pe

import ae.ApkInfoMapper
import app.core.BaseMapper
import app.mapper.SimpleUserInfo3Mapper
import app.mapper2.NetRichStyleMapper
import game.hero.data.network.entity.detail.posts.RespPostsDetailCourseItem
import me.CommunityStatsMapper
import me.VideoMapper
import post.album.PostsDetail
import ue.SelectPostsMapper

object PostsDetailCourseItemMapper : BaseMapper<RespPostsDetailCourseItem, PostsDetail.PostsDetailCourseItem>() {
    override fun convert(item: RespPostsDetailCourseItem): PostsDetail.PostsDetailCourseItem {
        // Copying the nullable fields into local vals lets the null checks in the when below
        // smart-cast them to non-null inside each branch.
        val courseText = item.text
        val imageInfo = item.imageInfo
        val courseTitle = item.title
        val apkInfo = item.apkInfo
        val albumInfo = item.albumInfo
        val groupInfo = item.groupInfo
        val postsInfo = item.postsInfo
        val userInfo = item.userInfo
        val videoInfo = item.videoInfo
        val styleList = item.styleList
        // The first branch whose type and required fields both match wins. A type number alone is
        // never enough: type 3 with a null apkInfo falls through to the empty item.
        return when {
            item.type == 1 && courseText != null -> {
                PostsDetail.PostsDetailCourseItem.TextInfo(courseText)
            }

            // An image entry needs both the image and a title. For example, type 2 with an image
            // but no title ends as CourseEmptyItem.
            item.type == 2 && imageInfo != null && courseTitle != null -> {
                PostsDetail.PostsDetailCourseItem.CourseImageItem(
                    CommunityStatsMapper.map(imageInfo.url),
                    courseTitle
                )
            }

            item.type == 3 && apkInfo != null -> {
                PostsDetail.PostsDetailCourseItem.CourseApkItem(
                    ApkInfoMapper.map(apkInfo)
                )
            }

            item.type == 4 && albumInfo != null -> {
                PostsDetail.PostsDetailCourseItem.CourseAlbumItem(
                    PostsDetailAlbumMapper.map(albumInfo)
                )
            }

            item.type == 5 && groupInfo != null -> {
                PostsDetail.PostsDetailCourseItem.CourseGroupItem(
                    PostsDetailGroupMapper.map(groupInfo)
                )
            }

            item.type == 6 && postsInfo != null -> {
                PostsDetail.PostsDetailCourseItem.CourseReplyItem(
                    SelectPostsMapper.map(postsInfo)
                )
            }

            item.type == 7 && userInfo != null -> {
                PostsDetail.PostsDetailCourseItem.CourseUserItem(
                    SimpleUserInfo3Mapper.map(userInfo)
                )
            }

            // A video entry, like an image entry, needs a title as well as the media. Only the
            // video's url is passed to VideoMapper.
            item.type == 8 && videoInfo != null && courseTitle != null -> {
                PostsDetail.PostsDetailCourseItem.CourseVideoItem(
                    VideoMapper.map(videoInfo.url),
                    courseTitle
                )
            }

            // Type 9 uses the same text field as type 1 and adds the style list. mapNullableList
            // takes styleList even when it is absent.
            item.type == 9 && courseText != null -> {
                PostsDetail.PostsDetailCourseItem.RichTextInfo(courseText,
                    NetRichStyleMapper.mapNullableList(styleList))
            }

            else -> {
                // This is reached for an unknown type or for a known type with a missing field, so
                // callers must expect it and filter it out.
                PostsDetail.PostsDetailCourseItem.CourseEmptyItem
            }
        }
    }
}
