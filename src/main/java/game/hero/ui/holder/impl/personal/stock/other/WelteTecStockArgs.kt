/*
 * Carries a stock filter and a user id as a Parcelable: writeToParcel stores the filter and then
 * the id, and CREATOR reads them back in that same order.
 */
package game.hero.ui.holder.impl.personal.stock.other

import android.os.Parcel
import android.os.Parcelable

import game.hero.data.entity.personal.PersonalStockFilterParam

data class WelteTecStockArgs(val filter: PersonalStockFilterParam, val userId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(filter, flags)
        out.writeString(userId)
    }

    companion object CREATOR : Parcelable.Creator<WelteTecStockArgs> {
        /**
         * Both reads are forced non-null, so a parcel holding a null filter or id throws instead
         * of producing an instance.
         */
        override fun createFromParcel(parcel: Parcel): WelteTecStockArgs = WelteTecStockArgs(parcel.readParcelable(WelteTecStockArgs::class.java.classLoader)!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<out WelteTecStockArgs?> = arrayOfNulls(size)
    }

}
