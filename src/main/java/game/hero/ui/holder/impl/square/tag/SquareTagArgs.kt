/*
 * Passes a topic key-value and a flag saying whether creating is allowed, as a Parcelable that is
 * read back in write order.
 */
package game.hero.ui.holder.impl.square.tag

import android.os.Parcel
import android.os.Parcelable

import game.hero.data.entity.common.KeyValue

data class SquareTagArgs(val topic: KeyValue, val canCreate: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(topic, flags)
        out.writeInt(if (canCreate) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<SquareTagArgs> {
        override fun createFromParcel(parcel: Parcel): SquareTagArgs =
            SquareTagArgs(parcel.readParcelable(SquareTagArgs::class.java.classLoader)!!,parcel.readInt() != 0)

        override fun newArray(size: Int): Array<out SquareTagArgs?> = arrayOfNulls(size)
    }

}
