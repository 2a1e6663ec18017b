/*
 * Two app type filter choices as singleton subtypes, each passing a fixed integer value to the
 * base class. Each subtype writes one marker int to a parcel and, when read back, consumes it and
 * returns the same singleton, so an unparcelled filter is the identical object.
 */
package game.hero.data.repository.filter

import android.os.Parcel
import android.os.Parcelable

sealed class FilterApkTypeParam(val value : Int) : Parcelable {

    object Game : FilterApkTypeParam(605), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The marker 1 is written instead of value; the creator reads it back only to keep the
            // parcel position aligned.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Game> = object : Parcelable.Creator<Game> {
            override fun createFromParcel(parcel: Parcel): Game {
                parcel.readInt()
                return Game
            }

            override fun newArray(size: Int): Array<Game?> {
                return arrayOfNulls(size)
            }
        }
    }

    object App : FilterApkTypeParam(606), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<App> = object : Parcelable.Creator<App> {
            override fun createFromParcel(parcel: Parcel): App {
                parcel.readInt()
                return App
            }

            override fun newArray(size: Int): Array<App?> {
                return arrayOfNulls(size)
            }
        }
    }

}
