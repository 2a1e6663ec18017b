package game.hero.data.entity.create.course

import game.hero.data.entity.common.rich.RichStyleInfo
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.uload.image.ImageSelectUload

/** One piece of a course being written. */
sealed class CreateCourseItem {
    data class RichText(val text: String, val styles: List<RichStyleInfo>) : CreateCourseItem()
    data class LocalImg(val image: ImageSelectUload) : CreateCourseItem()
    data class RemoteImg(val mediaId: String?, val imageInfo: OssImageInfo) : CreateCourseItem()
    data class LocalVideo(val path: String) : CreateCourseItem()
    data class RemoteVideo(val mediaId: String?, val videoInfo: OssVideoInfo) : CreateCourseItem()
    data class User(val userId: String) : CreateCourseItem()
    data class Group(val groupId: String) : CreateCourseItem()
    data class Album(val albumId: String) : CreateCourseItem()
    data class Apk(val apkId: String) : CreateCourseItem()
    data class Posts(val postId: String) : CreateCourseItem()
}
