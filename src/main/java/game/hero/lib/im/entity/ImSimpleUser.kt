/*
 * Carries a user's id, avatar URL and nickname, which are read from JSON through a generated
 * adapter and passed between Android components as a Parcelable.
 */
package game.hero.lib.im.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImSimpleUser(
        @Json(name = "apkId")
        val id: String,
        @Json(name = "avatarUrl")
        val avatarUrl: String,
        @Json(name = "nick")
        val nick: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The fields are written in declaration order, and createFromParcel reads them back in
        // that same order; changing one side alone would shift every value into the wrong
        // property.
        out.writeString(id)
        out.writeString(avatarUrl)
        out.writeString(nick)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImSimpleUser> = ImSimpleUserCreator()
    }

    class ImSimpleUserCreator : Parcelable.Creator<ImSimpleUser> {

        override fun createFromParcel(parcel: Parcel): ImSimpleUser {
            // Each readString must return a non-null string, otherwise the !! throws a
            // NullPointerException.
            return ImSimpleUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImSimpleUser?> {
            return arrayOfNulls(size)
        }

    }
}
