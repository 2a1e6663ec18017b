/*
 * Describes a shared post, with its author and optional image, app and group info, which can be
 * parsed from JSON by the generated Moshi adapter and passed between Android components as a
 * Parcelable. writeToParcel and PostsInfoCreator must agree field for field: values are written
 * and read in the same order, and each nullable nested object is preceded by an int flag, 0 for
 * null and 1 for present.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImPostsInfo(
    @Json(name = "id") val id: String,
    @Json(name = "author") val author: ImSimpleUser,
    @Json(name = "title") val title: String? = null,
    @Json(name = "content") val content: String,
    @Json(name = "image") val imageInfo: ImImageInfo?,
    @Json(name = "isVideoImage") val isVideoImage: Boolean = false,
    @Json(name = "apkInfo") val apkInfo: ImSimpleApkInfo?,
    @Json(name = "groupInfo") val groupInfo: ImPostsGroupInfo?
) : ImShare {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * title goes through writeString, which accepts null, so it needs no flag; id and content are
     * read back with a non-null assertion.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        author.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(content)
        if (imageInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageInfo.writeToParcel(parcel, flags)
        }
        // The boolean travels as an int, and createFromParcel treats any non-zero value as true.
        val parcelInt: Int = if (isVideoImage) 1 else 0
        parcel.writeInt(parcelInt)
        if (apkInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            apkInfo.writeToParcel(parcel, flags)
        }
        if (groupInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            groupInfo.writeToParcel(parcel, flags)
        }
    }

    internal class PostsInfoCreator : Parcelable.Creator<ImPostsInfo> {
        override fun createFromParcel(parcel: Parcel): ImPostsInfo {
            return ImPostsInfo(
                    id = parcel.readString()!!,
                    author = ImSimpleUser.CREATOR.createFromParcel(parcel),
                    title = parcel.readString(),
                    content = parcel.readString()!!,
                    imageInfo = if (parcel.readInt() == 0) null else ImImageInfo.CREATOR.createFromParcel(
                            parcel),
                    isVideoImage = parcel.readInt() != 0,
                    apkInfo = if (parcel.readInt() == 0) null else ImSimpleApkInfo.CREATOR.createFromParcel(
                            parcel),
                    groupInfo = if (parcel.readInt() == 0) null else ImPostsGroupInfo.CREATOR.createFromParcel(
                            parcel))
        }

        override fun newArray(size: Int): Array<ImPostsInfo?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImPostsInfo> = PostsInfoCreator()
    }
}
