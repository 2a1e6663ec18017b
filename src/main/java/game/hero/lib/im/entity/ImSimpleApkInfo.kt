/*
 * Holds an app's id, label and icon URL, parsed from JSON by Moshi and passed through Parcels as
 * three strings. The creator reads them in the order writeToParcel writes them and asserts each is
 * non-null, so a Parcel with a null string or fields in another order fails when read.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImSimpleApkInfo(
    @Json(name = "apkId") val apkId: String,
    @Json(name = "label") val label: String,
    @Json(name = "iconUrl") val iconUrl: String,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apkId)
        parcel.writeString(label)
        parcel.writeString(iconUrl)
    }

    internal class ApkInfoCreator : Parcelable.Creator<ImSimpleApkInfo> {
        override fun createFromParcel(parcel: Parcel): ImSimpleApkInfo {
            return ImSimpleApkInfo(
                    apkId = parcel.readString()!!,
                    label = parcel.readString()!!,
                    iconUrl = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ImSimpleApkInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImSimpleApkInfo> = ApkInfoCreator()
    }
}
