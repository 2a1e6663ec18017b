/*
 * Holds a posts group's id, avatar URL and title for Moshi JSON mapping and for Android Parcel
 * transport. The writer and the nested creator move three strings in the same fixed order, id,
 * avatarUrl, title. Swapping them on only one side would silently assign values to the wrong
 * fields.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImPostsGroupInfo(

    @Json(name = "id")
    val id: String,

    @Json(name = "avatarUrl")
    val avatarUrl: String,

    @Json(name = "title")
    val title: String,

    ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * These three strings are read back by position alone, so they must stay in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(avatarUrl)
        writeString(title)
    }

    class PostsGroupInfoCreator : Parcelable.Creator<ImPostsGroupInfo> {

        /**
         * Each non-null assert throws if the matching string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): ImPostsGroupInfo = parcel.run {
            ImPostsGroupInfo(
                readString()!!,
                readString()!!,
                readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ImPostsGroupInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImPostsGroupInfo> = PostsGroupInfoCreator()
    }
}
