package game.hero.data.entity.create.course

import game.hero.data.entity.common.rich.RichStyleInfo
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.uload.image.ImageSelectUload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One piece of a course being written. */
sealed class CreateCourseItem : Parcelable {
    @Parcelize data class RichText(val text: String, val styles: List<RichStyleInfo>) : CreateCourseItem()
    @Parcelize data class LocalImg(val image: ImageSelectUload) : CreateCourseItem()
    @Parcelize data class RemoteImg(val mediaId: String?, val imageInfo: OssImageInfo) : CreateCourseItem()
    @Parcelize data class LocalVideo(val path: String) : CreateCourseItem()
    @Parcelize data class RemoteVideo(val mediaId: String?, val videoInfo: OssVideoInfo) : CreateCourseItem()
    @Parcelize data class User(val userId: String) : CreateCourseItem()
    @Parcelize data class Group(val groupId: String) : CreateCourseItem()
    @Parcelize data class Album(val albumId: String) : CreateCourseItem()
    @Parcelize data class Apk(val apkId: String) : CreateCourseItem()
    @Parcelize data class Posts(val postId: String) : CreateCourseItem()
}
