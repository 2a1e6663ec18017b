/*
 * Builds a PostsDetail from a full post-detail response. The top bar, the permissions and the
 * header each go through their own mapper, and the body is chosen by postsType. Type 1 with
 * normalInfo gives a NormalBody of images, videos, text and optional apk, album and group. Type 2
 * with courseInfo gives a CourseBody. Anything else, including a matching type whose section is
 * null, gives EmptyBody.
 */
package pe

import ae.ApkInfoMapper
import app.core.BaseMapper
import game.hero.data.network.entity.detail.posts.RespPostsDetailInfo
import me.CommunityStatsMapper
import me.VideoMapper
import post.album.PostsDetail

object PostsDetailMapper : BaseMapper<RespPostsDetailInfo, PostsDetail>() {
    override fun convert(item: RespPostsDetailInfo): PostsDetail {
        val top = PostsDetailTopMapper.map(item.topInfo)
        val permission = PostsDetailPermissionMapper.map(item.permission)
        val header = PostsDetailHeaderMapper.map(item)
        // Local copies let the null checks in the when smart-cast these sections inside their
        // branches.
        val normalInfo = item.normalInfo
        val courseInfo = item.courseInfo
        val body = when {
            item.postsType == 1 && normalInfo != null -> {
                val imageInfoList = normalInfo.imageList
                val imageInfo = CommunityStatsMapper.mapList(imageInfoList)
                val contentText = normalInfo.content
                val apkInfo = normalInfo.apkInfo
                // The apk, album and group are each optional. An absent one stays null instead of
                // being passed to its mapper.
                val apkInfo2 = apkInfo?.let { ApkInfoMapper.map(it) }
                val albumInfo = normalInfo.albumInfo
                val albumInfo2 = albumInfo?.let { PostsDetailAlbumMapper.map(it) }
                val groupInfo = normalInfo.groupInfo
                val groupInfo2 = groupInfo?.let { PostsDetailGroupMapper.map(it) }
                val videoInfo = normalInfo.videoList
                // The video list goes through mapNullableList, while the image list above goes
                // through mapList.
                val videoInfo2 = VideoMapper.mapNullableList(videoInfo)
                PostsDetail.PostsDetailBody.NormalBody(imageInfo, videoInfo2, contentText, apkInfo2, albumInfo2, groupInfo2)
            }

            item.postsType == 2 && courseInfo != null -> {
                val content = courseInfo.content
                val apkInfo = courseInfo.apkInfo?.let { ApkInfoMapper.map(it) }
                // Course entries that PostsDetailCourseItemMapper could not match come back as
                // CourseEmptyItem and are removed here. For example, three entries where one is
                // type 2 without a title give a list of two.
                val list = PostsDetailCourseItemMapper.mapList(courseInfo.courseList).filter {
                    it !is PostsDetail.PostsDetailCourseItem.CourseEmptyItem
                }
                PostsDetail.PostsDetailBody.CourseBody(content, apkInfo, list)
            }

            else -> PostsDetail.PostsDetailBody.EmptyBody
        }
        return PostsDetail(
            item.id,
            body,
            header,
            top,
            permission
        )
    }
}
