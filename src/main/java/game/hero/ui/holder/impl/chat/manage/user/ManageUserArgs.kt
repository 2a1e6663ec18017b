/*
 * Defines the arguments for the user management screen as a sealed, hand-parcelled hierarchy: User
 * carries only a user id, and Group adds the group id and type of the user's group. Each case
 * writes its properties as strings and its CREATOR reads them back in the same order.
 */
package game.hero.ui.holder.impl.chat.manage.user

import android.os.Parcel
import android.os.Parcelable

sealed class ManageUserArgs(
    open val userId: String,
) : Parcelable {
    /**
     * 用户
     *
     * @param userId 用户 id
     */
    data class User(
        override val userId: String,
    ) : ManageUserArgs(
        userId = userId,
    ) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(userId)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<User> {
                override fun createFromParcel(parcel: Parcel): User {
                    // One read matching the single write above.
                    return User(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<User?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * 圈子/频道内用户
     *
     * @param userId 用户 id
     * @param groupId 圈子/频道 id
     * @param groupType 圈子/频道类型
     */
    data class Group(
        override val userId: String,
        val groupId: String,
        private val groupType: String,
    ) : ManageUserArgs(
        userId = userId,
    ) {
        /**
         * Writes userId, groupId, groupType in constructor order; groupType is private yet still
         * parceled so the rebuilt object keeps it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(userId)
            out.writeString(groupId)
            out.writeString(groupType)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Group> {
                override fun createFromParcel(parcel: Parcel): Group {
                    // Positional reads; any null string fails on !! with a NullPointerException.
                    return Group(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Group?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
