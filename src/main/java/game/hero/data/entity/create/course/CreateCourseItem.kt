/*
 * Lists the kinds of block a course draft can hold, each a parcelable data class so a whole draft
 * can be written into a Parcel. Text carries its style ranges, and media come either as a local
 * pick or as a stored file. The remaining cases are cards for a user, group, album, app or post,
 * holding their display strings ready to show.
 */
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
    /**
     * Stored media carry an optional mediaId next to the stored file's info; LocalVideo holds only
     * a path string, while LocalImg holds the whole upload state.
     */
    @Parcelize data class RemoteImg(val mediaId: String?, val imageInfo: OssImageInfo) : CreateCourseItem()
    @Parcelize data class LocalVideo(val path: String) : CreateCourseItem()
    @Parcelize data class RemoteVideo(val mediaId: String?, val videoInfo: OssVideoInfo) : CreateCourseItem()
    @Parcelize data class User(val id: String, val title: String, val iconUrl: String, val grandMaster: Boolean) : CreateCourseItem()
    @Parcelize data class Group(val id: String, val title: String, val iconUrl: String, val memberCountText: String) : CreateCourseItem()
    @Parcelize data class Album(val id: String, val name: String, val picCount: Int, val memberCount: Int, val description: String) : CreateCourseItem()
    @Parcelize data class Apk(val id: String, val title: String, val iconUrl: String, val typeTitle: String, val sizeInfo: String) : CreateCourseItem()
    @Parcelize data class Posts(val id: String, val title: String, val totalUp: Int, val imageUrl: String, val gameName: String) : CreateCourseItem()
}
