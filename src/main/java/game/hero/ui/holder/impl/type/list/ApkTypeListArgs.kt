/*
 * Pairs the parent ApkTypeArgs with an isGame flag in one Parcelable; the parent is written as a
 * nested parcelable, then the flag as 1 or 0.
 */
package game.hero.ui.holder.impl.type.list

import android.os.Parcel
import android.os.Parcelable

import game.hero.ui.holder.impl.type.ApkTypeArgs

data class ApkTypeListArgs(val parentArgs: ApkTypeArgs, val isGame: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(parentArgs, flags)
        out.writeInt(if (isGame) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<ApkTypeListArgs> {
        /**
         * Reading follows the same order, and a null parent in the parcel makes the non-null
         * assertion throw.
         */
        override fun createFromParcel(parcel: Parcel): ApkTypeListArgs = ApkTypeListArgs(parcel.readParcelable(ApkTypeListArgs::class.java.classLoader)!!,parcel.readInt() != 0)
        override fun newArray(size: Int): Array<out ApkTypeListArgs?> = arrayOfNulls(size)
    }
    

}
