/*
 * Packs search words and an official flag into a Parcel, and CREATOR rebuilds them in the same
 * order.
 */
package game.hero.ui.holder.impl.search.list

import android.os.Parcel
import android.os.Parcelable

data class SearchListArgs(val searchWords: String, val isOfficial: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchWords)
        // The flag is written as an int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        out.writeInt(if (isOfficial) 1 else 0)
    }


    companion object CREATOR : Parcelable.Creator<SearchListArgs> {
        override fun createFromParcel(parcel: Parcel): SearchListArgs = SearchListArgs(parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<out SearchListArgs?> = arrayOfNulls(size)

    }


}
