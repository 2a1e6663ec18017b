/*
 * Bundles a posts type with the route arguments as one Parcelable, writing both as nested
 * parcelables and reading them back in the same order.
 */
package game.hero.ui.holder.impl.select.posts

import android.os.Parcel
import android.os.Parcelable

import game.hero.data.entity.select.posts.SelectPostsType

data class SelectPostTabArgs(val selectPostsType: SelectPostsType, val routeArgs: SelectPostsArgs) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match createFromParcel, with the type first and then the route
        // arguments, or the two values would be swapped.
        out.writeParcelable(selectPostsType, flags)
        out.writeParcelable(routeArgs, flags)
    }

    companion object CREATOR : Parcelable.Creator<SelectPostTabArgs> {
        override fun createFromParcel(parcel: Parcel): SelectPostTabArgs =
            SelectPostTabArgs(
                parcel.readParcelable(SelectPostTabArgs::class.java.classLoader)!!,
                parcel.readParcelable(SelectPostTabArgs::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<out SelectPostTabArgs?> = arrayOfNulls(size)

    }
}
