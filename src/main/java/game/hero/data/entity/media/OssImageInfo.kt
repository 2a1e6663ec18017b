package game.hero.data.entity.media

import android.os.Parcel
import android.os.Parcelable
import game.hero.data.entity.common.media.OssSource

/**
 * An image kept on an object store: host and path make its address, width and height are its
 * size in pixels, source the store that holds it.
 */
data class OssImageInfo(
    val host: String = "",
    val path: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val source: OssSource = OssSource.Unknown,
) : Parcelable {
    val url: String get() = host + path

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(host)
        out.writeString(path)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(source.value)
    }

    companion object CREATOR : Parcelable.Creator<OssImageInfo> {
        override fun createFromParcel(parcel: Parcel): OssImageInfo = OssImageInfo(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readInt(),
            OssSource.ofValue(parcel.readInt()),
        )

        override fun newArray(size: Int): Array<OssImageInfo?> = arrayOfNulls(size)
    }
}
