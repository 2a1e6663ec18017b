/*
 * Defines the sort options for the square as two singleton objects, each carrying a value and an
 * index. Each object parcels itself as a single int, and its CREATOR reads that int and discards
 * it. The CREATOR then returns the singleton, so no new instance is ever made. equals and hashCode
 * look only at value, so index plays no part in equality.
 */
package game.hero.data.entity.square

import android.os.Parcel
import android.os.Parcelable

/**
 * PostsLatest has value 1 and index 0, while ReplyLatest has value 2 and index 1.
 */
sealed class SquareSortParam(val value: Int, val index: Int) : Parcelable {

    object PostsLatest : SquareSortParam(1, 0) {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PostsLatest> {

            override fun createFromParcel(parcel: Parcel): PostsLatest {
                // The int is read only to move the parcel past what writeToParcel wrote; its
                // content does not choose the result.
                parcel.readInt()
                return PostsLatest
            }

            override fun newArray(size: Int): Array<out PostsLatest?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object ReplyLatest : SquareSortParam(2, 1) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplyLatest> {

            override fun createFromParcel(parcel: Parcel): ReplyLatest {
                // As with PostsLatest, the int read here is thrown away and the singleton is
                // returned whatever it holds.
                parcel.readInt()
                return ReplyLatest
            }

            override fun newArray(size: Int): Array<out ReplyLatest?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Two options are equal when their values match, even if their indexes differ, and hashCode
     * returns value so equal options hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SquareSortParam) {
            return false
        }
        return this.value == other.value
    }

    override fun hashCode(): Int {
        return value
    }
}
