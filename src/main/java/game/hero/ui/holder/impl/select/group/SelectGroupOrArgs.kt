/*
 * Wraps one boolean in a Parcelable, stored as the int 1 or 0.
 */
package game.hero.ui.holder.impl.select.group

import android.os.Parcel
import android.os.Parcelable

data class SelectGroupOrArgs(val or: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (or) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<SelectGroupOrArgs> {
        /**
         * Any non-zero int reads back as true, so a written 1 gives or = true and 0 gives false.
         */
        override fun createFromParcel(parcel: Parcel): SelectGroupOrArgs = SelectGroupOrArgs(parcel.readInt() != 0)
        override fun newArray(size: Int): Array<out SelectGroupOrArgs?> = arrayOfNulls(size)
    }
}
