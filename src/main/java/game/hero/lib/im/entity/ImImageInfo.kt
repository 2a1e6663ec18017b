/*
 * An image reference made of a host, an object key, a pixel width and height and an integer source
 * code. Moshi maps it from JSON keys through its generated adapter, and Android passes it between
 * components as a Parcelable through the nested creator.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImImageInfo(
    @Json(name = "host")
    val host: String,

    @Json(name = "objectKey")
    val path: String,

    @Json(name = "width")
    val width: Int,

    @Json(name = "height")
    val height: Int,

    @Json(name = "from")
    val source: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel must read back in exactly the same
     * order; reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(path)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImImageInfo> = ImImageInfoCreator()
    }

    class ImImageInfoCreator : Parcelable.Creator<ImImageInfo> {
        /**
         * A null string read from the parcel throws here because of the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel) = ImImageInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ImImageInfo>(size)
    }
}
