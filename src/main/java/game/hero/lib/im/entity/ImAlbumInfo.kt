/*
 * Holds a shared album as a data class that Moshi maps from JSON and that can also travel in an
 * Android Parcel. The JSON key "content" fills desc. Both the parcel writer and the nested creator
 * handle fields in one fixed order, with the author embedded through ImSimpleUser's own parcel
 * format.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImAlbumInfo(

    @Json(name = "id")
    val id: String,

    @Json(name = "author")
    val author: ImSimpleUser,

    @Json(name = "title")
    val title: String,

    @Json(name = "content")
    val desc: String,

    @Json(name = "apkIconList")
    val apkIconList: List<String>,

    @Json(name = "apkCount")
    val apkCount: Int,

) : ImShare, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A Parcel stores values without names, so this order (id, author, title, desc, apkIconList,
     * apkCount) must match createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        author.writeToParcel(this, flags)
        writeString(title)
        writeString(desc)
        writeStringList(apkIconList)
        writeInt(apkCount)
    }

    class AlbumInfoCreator : Parcelable.Creator<ImAlbumInfo> {

        /**
         * The non-null asserts throw if a string or the icon list was written as null.
         */
        override fun createFromParcel(parcel: Parcel): ImAlbumInfo = parcel.run {
            ImAlbumInfo(
                readString()!!,
                ImSimpleUser.CREATOR.createFromParcel(this),
                readString()!!,
                readString()!!,
                createStringArrayList()!!,
                readInt(),
            )
        }

        override fun newArray(size: Int): Array<ImAlbumInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImAlbumInfo> = AlbumInfoCreator()
    }
}
