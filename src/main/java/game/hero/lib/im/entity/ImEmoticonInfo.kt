/*
 * Holds an emoticon's path, width and height, both for Moshi JSON mapping and for passing in an
 * Android Parcel. Writing and reading must follow the same order, path then width then height,
 * because parcel values carry no names.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImEmoticonInfo(

    @Json(name = "path")
    val path: String,

    @Json(name = "width")
    val width: Int,

    @Json(name = "height")
    val height: Int,

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(path)
        writeInt(width)
        writeInt(height)
    }

    class EmoticonInfoCreator : Parcelable.Creator<ImEmoticonInfo> {

        /**
         * A null path string fails the non-null assert here.
         */
        override fun createFromParcel(parcel: Parcel): ImEmoticonInfo = parcel.run {
            ImEmoticonInfo(
                readString()!!,
                readInt(),
                readInt(),
            )
        }

        override fun newArray(size: Int): Array<ImEmoticonInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImEmoticonInfo> = EmoticonInfoCreator()
    }
}
