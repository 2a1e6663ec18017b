package game.hero.ui.holder.impl.community

import android.os.Parcel
import android.os.Parcelable
import game.hero.data.entity.common.KeyValue

data class BriraTecListArgs(
        val apkId: String,
        val tabInfo: KeyValue
) : Parcelable {

    /**
     * Write order must match createFromParcel: apkId first, then tabInfo.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apkId)
        parcel.writeParcelable(tabInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BriraTecListArgs> {
        override fun createFromParcel(parcel: Parcel): BriraTecListArgs {
            // Both reads use !!, so a parcel holding a null apkId or tabInfo throws here instead
            // of building args.
            return BriraTecListArgs(
                    parcel.readString()!!,
                    parcel.readParcelable(BriraTecListArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<BriraTecListArgs?> {
            return arrayOfNulls(size)
        }
    }

}
