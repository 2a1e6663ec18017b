/*
 * Converts each course-editor item into the ItemInfo sent to the course API. Each ItemInfo is
 * tagged with an integer itemType and carries text content, image data or the id of the referenced
 * item. CreateOrEditCourse applies it to its item list. Because the when has no else branch,
 * adding a CreateCourseItem subtype will not compile until it is handled here.
 */
package game.hero.data.repository

import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.network.entity.posts.course.ReqCreateOrEditCourseParam
import game.hero.data.network.entity.req.ReqImageUrlParam

object ToItemInfo : (CreateCourseItem) -> ReqCreateOrEditCourseParam.ItemInfo? {

    override fun invoke(p1: CreateCourseItem): ReqCreateOrEditCourseParam.ItemInfo? {
        // Item types used: 1 text, 2 remote image, 3 apk, 4 album, 5 group, 6 posts, 7 user;
        // reference items carry only itemId.
        return when (p1) {
            is CreateCourseItem.Text -> {
                ReqCreateOrEditCourseParam.ItemInfo(content = p1.content, itemType = 1)
            }

            is CreateCourseItem.LocalImg -> {
                // LocalImg yields null, so it produces no ItemInfo in the request list.
                null
            }

            is CreateCourseItem.RemoteImg -> {
                // Image metadata (md5, type value, width, height) goes into imgInfo, while the URL
                // is sent separately as imgUrl.
                val info = p1.imageInfo
                ReqCreateOrEditCourseParam.ItemInfo(
                    imgInfo = ReqImageUrlParam(
                        md5String = info.md5,
                        imgType = info.imageType.value,
                        width = info.width,
                        height = info.height,
                    ), itemType = 2, imgUrl = p1.url
                )
            }

            is CreateCourseItem.User -> {
                ReqCreateOrEditCourseParam.ItemInfo(
                    itemType = 7,
                    itemId = p1.userId,
                )
            }

            is CreateCourseItem.Group -> {
                ReqCreateOrEditCourseParam.ItemInfo(
                    itemType = 5,
                    itemId = p1.groupId,
                )
            }

            is CreateCourseItem.Album -> {
                ReqCreateOrEditCourseParam.ItemInfo(
                    itemType = 4,
                    itemId = p1.albumId,
                )
            }

            is CreateCourseItem.Apk -> {
                ReqCreateOrEditCourseParam.ItemInfo(
                    itemType = 3,
                    itemId = p1.apkId,
                )
            }

            is CreateCourseItem.Posts -> {
                ReqCreateOrEditCourseParam.ItemInfo(
                    itemType = 6,
                    itemId = p1.postsId,
                )
            }
        }
    }
}
