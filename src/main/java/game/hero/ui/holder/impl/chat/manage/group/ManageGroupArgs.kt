/*
 * Defines the arguments for the group management screen as a sealed hierarchy: each case carries a
 * group id and type plus its own key, and fixes which sections are shown through constant flags
 * passed to the base constructor. Every case implements Parcelable by hand, writing only its own
 * constructor properties as strings, and its CREATOR reads them back in the same order to rebuild
 * the object. Chat turns every section on, while Invite, Posts and Visitor show only members.
 */
package game.hero.ui.holder.impl.chat.manage.group

import android.os.Parcel
import android.os.Parcelable

/**
 * The show flags are not written to the parcel; they come back because each case's constructor
 * passes the same constants again on rebuild.
 */
sealed class ManageGroupArgs(
    open val groupId: String,
    open val groupType: String,
    val showMember: Boolean,
    val showRelation: Boolean,
    val showTools: Boolean,
    val showSetting: Boolean,
    private val showClear: Boolean,
) : Parcelable {
    /**
     * 会话
     *
     * @param sessionId 会话 id
     * @param groupId 圈子/频道 id
     * @param groupType 圈子/频道类型
     */
    data class Chat(
        val sessionId: String,
        override val groupId: String,
        override val groupType: String,
    ) : ManageGroupArgs(
        groupId = groupId,
        groupType = groupType,
        showMember = true,
        showRelation = true,
        showTools = true,
        showSetting = true,
        showClear = true,
    ) {
        /**
         * Write order is sessionId, groupId, groupType and must stay in step with
         * createFromParcel, which reads positionally.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(sessionId)
            out.writeString(groupId)
            out.writeString(groupType)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Chat> {
                override fun createFromParcel(parcel: Parcel): Chat {
                    // Reads follow constructor order; a null string in the parcel makes !! throw a
                    // NullPointerException.
                    return Chat(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Chat?> {
                    // Returns an array of the requested size with every slot null, for the parcel
                    // to fill.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * 邀请
     *
     * @param groupId 圈子/频道 id
     * @param groupType 圈子/频道类型
     */
    data class Invite(
        val record: String,
        override val groupId: String,
        override val groupType: String,
    ) : ManageGroupArgs(
        groupId = groupId,
        groupType = groupType,
        showMember = true,
        showRelation = false,
        showTools = false,
        showSetting = false,
        showClear = false,
    ) {
        /**
         * Same layout as Chat with record first; its reader below depends on this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(record)
            out.writeString(groupId)
            out.writeString(groupType)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Invite> {
                override fun createFromParcel(parcel: Parcel): Invite {
                    return Invite(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Invite?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * 帖子
     *
     * @param inviterNick 邀请者昵称
     * @param groupId 圈子/频道 id
     * @param groupType 圈子/频道类型
     */
    data class Posts(
        override val groupId: String,
        override val groupType: String,
        val inviterNick: String,
    ) : ManageGroupArgs(
        groupId = groupId,
        groupType = groupType,
        showMember = true,
        showRelation = false,
        showTools = false,
        showSetting = false,
        showClear = false,
    ) {
        /**
         * Here the ids come first and inviterNick last, matching this class's constructor, unlike
         * Chat and Invite where the extra key leads.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(groupId)
            out.writeString(groupType)
            out.writeString(inviterNick)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Posts> {
                override fun createFromParcel(parcel: Parcel): Posts {
                    // Three reads map to groupId, groupType, inviterNick; swapping the writes
                    // above would silently mix them up since all are strings.
                    return Posts(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Posts?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * 访客
     *
     * @param groupId 圈子/频道 id
     * @param groupType 圈子/频道类型
     */
    data class Visitor(
        override val groupId: String,
        override val groupType: String,
    ) : ManageGroupArgs(
        groupId = groupId,
        groupType = groupType,
        showMember = true,
        showRelation = false,
        showTools = false,
        showSetting = false,
        showClear = false,
    ) {
        /**
         * Only two strings are written, so the reader must take exactly two.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(groupId)
            out.writeString(groupType)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Visitor> {
                override fun createFromParcel(parcel: Parcel): Visitor {
                    return Visitor(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Visitor?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
