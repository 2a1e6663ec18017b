/*
 * Defines a closed set of four conversation kinds, each a singleton object that can travel through
 * an Android Parcel. Each object writes one int, and its CREATOR reads that int back and returns
 * the same singleton, so unparcelling never creates new instances and the set of values stays
 * fixed.
 */
package game.hero.ui.holder.impl.message.list

import android.os.Parcel
import android.os.Parcelable

sealed class ConversationType : Parcelable {

    /**
     * No file descriptors are written, so the content flags are zero for every kind.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Gives the bare object name, for example "Group" for ConversationType.Group.
        return javaClass.simpleName
    }

    object All : ConversationType() {
        /**
         * Writes one int whose value is never checked on read; it must stay matched by the single
         * readInt in CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<All> = object : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All {
                // Consumes the int written by writeToParcel so the parcel position moves past this
                // object; the value itself is ignored.
                parcel.readInt()

                // Returns the existing object, so equality checks and when branches on the
                // restored value keep matching.
                return All
            }

            override fun newArray(size: Int): Array<All?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Group : ConversationType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group {
                parcel.readInt()

                return Group
            }

            override fun newArray(size: Int): Array<Group?> {
                return arrayOfNulls(size)
            }
        }
    }

    object System : ConversationType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<System> = object : Parcelable.Creator<System> {
            override fun createFromParcel(parcel: Parcel): System {
                parcel.readInt()

                return System
            }

            override fun newArray(size: Int): Array<System?> {
                return arrayOfNulls(size)
            }
        }
    }

    object User : ConversationType() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                parcel.readInt()

                return User
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
