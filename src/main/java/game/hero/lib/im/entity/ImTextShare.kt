/*
 * Wraps one text string as an ImShare and parcels it as that single string.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable

data class ImTextShare(
    val info: String,
) : ImShare {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this one string back, and its !! throws a NullPointerException if
        // the parcel holds null in that position.
        out.writeString(info)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImTextShare> = ImTextShareCreator()
    }

    class ImTextShareCreator : Parcelable.Creator<ImTextShare> {

        override fun createFromParcel(parcel: Parcel): ImTextShare {
            return ImTextShare(
                    parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ImTextShare?> {
            return arrayOfNulls(size)
        }

    }


}
