/*
 * Passes one of two fixed list modes through Android parcels: Share, with showSelect true, and
 * Upload, with false. Each object writes one int, and its creator reads that int and returns the
 * same singleton, so unparceling never makes a new instance.
 */
package game.hero.ui.holder.impl.upload.list

import android.os.Parcel
import android.os.Parcelable

sealed class ApkUploadListArgs(val showSelect:Boolean):Parcelable {

    object Share:ApkUploadListArgs(true){
        class ShareCreator:Parcelable.Creator<Share>{
            override fun createFromParcel(parcel: Parcel): Share {
                // Consumes the int written by writeToParcel so the parcel position stays in step,
                // and ignores its value.
                parcel.readInt()
                return Share
            }

            override fun newArray(size: Int): Array<Share?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
           return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder that createFromParcel reads and drops, so the two must change
            // together.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Share> = ShareCreator()
    }

    object Upload:ApkUploadListArgs(false){
        class UploadCreator:Parcelable.Creator<Upload>{
            override fun createFromParcel(parcel: Parcel): Upload {
                parcel.readInt()
                return Upload
            }

            override fun newArray(size: Int): Array<Upload?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Upload> = UploadCreator()
    }

}
