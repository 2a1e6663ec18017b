/*
 * Parcelable argument that is either Init, carrying a tagId and a name, or the singleton None with
 * no data. Each variant has its own CREATOR, whose read order must match what that variant's
 * writeToParcel writes.
 */
package game.hero.ui.holder.impl.type

import android.os.Parcel
import android.os.Parcelable

sealed class ApkTypeFilterArgs : Parcelable {
    data class Init(
        val tagId: String,
        val name: String,
    ) : ApkTypeFilterArgs() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Init> = object : Parcelable.Creator<Init> {
                override fun createFromParcel(parcel: Parcel): Init {
                    // Reads tagId and then name, the order writeToParcel writes them; the !!
                    // throws if either string was written as null.
                    return Init(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Init?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Field order here is the contract with createFromParcel; reordering or adding a field
            // needs the same change there.
            out.writeString(tagId)
            out.writeString(name)
        }

    }

    object None : ApkTypeFilterArgs() {
        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // Consume the marker written by writeToParcel; the singleton is returned.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a single int so the parcel holds a payload that createFromParcel reads back; the
         * value 1 is never checked.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

    }
}
