/*
 * Defines a closed set of two parcelable singletons, Pending with code 1 and Done with code 2.
 * Each one carries its own Parcelable.Creator so it can travel through a Parcel. Writing puts one
 * int into the parcel, and reading consumes that int and hands back the same object instance.
 */
package game.hero.ui.holder.impl.chat.verify.record

import android.os.Parcel
import android.os.Parcelable

sealed class GroupApplyVerifyRecordArgs(val code: Int) : Parcelable {

    object Pending : GroupApplyVerifyRecordArgs(1) {

        @JvmField
        val CREATOR: Parcelable.Creator<Pending> = object : Parcelable.Creator<Pending> {
            override fun createFromParcel(parcel: Parcel): Pending {
                // The int is read only to keep the parcel position in step with writeToParcel; the
                // object returned is fixed by this creator, not by the value read.
                parcel.readInt()
                return Pending
            }

            override fun newArray(size: Int): Array<Pending?> {
                return arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Done : GroupApplyVerifyRecordArgs(2) {

        @JvmField
        val CREATOR: Parcelable.Creator<Done> = object : Parcelable.Creator<Done> {
            override fun createFromParcel(parcel: Parcel): Done {
                parcel.readInt()
                return Done
            }

            override fun newArray(size: Int): Array<Done?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
