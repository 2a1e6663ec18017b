/*
 * Parcelable arguments holding an apk id plus optional album and group ids; writeToParcel and
 * ArgsCreator must keep the same field order.
 */
package game.hero.ui.holder.impl.detail.apk.official

import android.os.Parcel
import android.os.Parcelable
import game.hero.data.entity.apk.ApkUniqueId

data class OfficialApkDetailArgs(
    val uniqueId: ApkUniqueId,
    val albumId: String?,
    val groupId: String?,
) : Parcelable {
    override fun describeContents(): Int =
        0

    /**
     * Written as uniqueId, albumId, groupId; createFromParcel reads in this exact order, so change
     * both together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeParcelable(uniqueId, flags)
        writeString(albumId)
        writeString(groupId)
    }

    internal class ArgsCreator : Parcelable.Creator<OfficialApkDetailArgs> {
        override fun createFromParcel(parcel: Parcel): OfficialApkDetailArgs =
            OfficialApkDetailArgs(
                parcel.readParcelable<ApkUniqueId>(OfficialApkDetailArgs::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<OfficialApkDetailArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficialApkDetailArgs> = ArgsCreator()
    }
}
