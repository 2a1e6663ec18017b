/*
 * Carries the app label and an ApkActivityInfo to the activity detail screen through a Parcel.
 * writeToParcel and ArgsCreator must keep the same field order.
 */
package game.hero.ui.element.traditional.page.detail.activity

import android.os.Parcel
import android.os.Parcelable
import game.hero.data.entity.apk.activity.ApkActivityInfo

data class ActivityDetailArgs(
    /**
     * 应用名称
     */
    val apkLabel: String,
    val info: ApkActivityInfo
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The label is written first and the info second; createFromParcel reads them back in
        // exactly this order.
        out.writeString(apkLabel)
        out.writeParcelable(info, flags)
    }

    class ArgsCreator : Parcelable.Creator<ActivityDetailArgs> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel) = ActivityDetailArgs(
            apkLabel = parcel.readString()!!,
            info = parcel.readParcelable(ActivityDetailArgs::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<ActivityDetailArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDetailArgs> = ArgsCreator()
    }
}
