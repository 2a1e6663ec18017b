/*
 * Carries an APK id, a package name and an upload flag across Android parcels. writeToParcel
 * stores the two strings and then the flag as an int, and CreatorImpl reads them back in that same
 * order.
 */
package game.hero.ui.holder.impl.upload.prepare

import android.os.Parcel
import android.os.Parcelable

data class ApkUloadPrepareArgs(
    val apkId: String,
    val pkgName: String,
    val needUpload:Boolean
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(apkId)
        out.writeString(pkgName)
        // Writes the Boolean as an int because it is read back with readInt.
        out.writeInt(if (needUpload) 1 else 0)
    }

    class CreatorImpl: Parcelable.Creator<ApkUloadPrepareArgs>{
        override fun createFromParcel(parcel: Parcel): ApkUloadPrepareArgs {
            // A null string makes !! throw here, and any nonzero int reads back as true.
            return ApkUloadPrepareArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()!=0
            )}

        override fun newArray(size: Int): Array<ApkUloadPrepareArgs?> {
            return arrayOfNulls(size)
        }


    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkUloadPrepareArgs> = CreatorImpl()
    }
}
