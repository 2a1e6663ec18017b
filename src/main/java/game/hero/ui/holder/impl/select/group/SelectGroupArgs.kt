/*
 * Defines a sealed Parcelable argument type whose one case here, CreateCourse, is a singleton that
 * writes a single placeholder int and reads it back.
 */
package game.hero.ui.holder.impl.select.group

import android.os.Parcel
import android.os.Parcelable

sealed class SelectGroupArgs : Parcelable {
    object CreateCourse : SelectGroupArgs() {
        @JvmField val CREATOR = Creator()

        class Creator : Parcelable.Creator<CreateCourse> {
            override fun createFromParcel(parcel: Parcel): CreateCourse {
                // The int is read and discarded only to consume what writeToParcel wrote, and the
                // same singleton is returned every time.
                parcel.readInt()
                return CreateCourse
            }

            override fun newArray(size: Int): Array<CreateCourse?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }


    }


}
