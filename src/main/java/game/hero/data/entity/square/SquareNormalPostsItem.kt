/*
 * Holds one post entry for a list and turns it into a Parcel and back by hand. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order. The image list is written with its count in front. The optional apk info is written with
 * a 0/1 presence flag in front. getKey and itemId both return id, so the two keys always agree.
 */
package game.hero.data.entity.square

import android.os.Parcel
import android.os.Parcelable
import game.hero.data.entity.apk.simple.SimpleApkInfo5
import game.hero.data.entity.common.media.MediaInfo
import listitem.PostItem

data class SquareNormalPostsItem(
    val id: String,
    val uid: String,
    val avatarUrl: String,
    val nick: String,
    val content: String,
    val likeCount: Long,
    val imageList: List<MediaInfo.Image>,
    val createdTime: Long,
    val replyCount: Long,
    val apkInfo: SimpleApkInfo5?,
) : Parcelable, PostItem {

    override fun getKey(): String {
        return id
    }

    override fun itemId(): String {
        return id
    }

    companion object CREATOR : Parcelable.Creator<SquareNormalPostsItem> {

        override fun createFromParcel(parcel: Parcel): SquareNormalPostsItem {
            // Each string was written by writeString, and a null read here throws at the !!, so
            // these reads must match the write order exactly.
            val id = parcel.readString()!!
            val uid = parcel.readString()!!
            val avatarUrl = parcel.readString()!!
            val nick = parcel.readString()!!
            val content = parcel.readString()!!
            val likeCount = parcel.readLong()

            // This is the count written by writeInt(imageList.size). For example, 3 means exactly
            // three Image records follow, and 0 means none.
            val size0 = parcel.readInt()
            val mediaList = List(size0) {
                MediaInfo.Image.CREATOR.createFromParcel(parcel)
            }
            val createdTime = parcel.readLong()
            val replyCount = parcel.readLong()
            // A leading 0 marks a missing apk info
            val uri0: SimpleApkInfo5? = if (parcel.readInt() == 0) {
                null
            } else {
                SimpleApkInfo5.CREATOR.createFromParcel(parcel)
            }

            // The arguments are passed in declaration order, so mediaList fills imageList and uri0
            // fills apkInfo.
            return SquareNormalPostsItem(
                id, uid, avatarUrl, nick, content, likeCount, mediaList,
                createdTime, replyCount, uri0,
            )
        }

        override fun newArray(size: Int): Array<SquareNormalPostsItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(uid)
        writeString(avatarUrl)
        writeString(nick)
        writeString(content)
        writeLong(likeCount)

        // The size is written before the images so the reader knows how many to read; an empty
        // list writes only 0.
        writeInt(imageList.size)
        imageList.forEach {
            it.writeToParcel(out, flags)
        }
        writeLong(createdTime)
        writeLong(replyCount)

        // This mirrors the reader, where 0 means null and nothing follows, while 1 means the apk
        // info's own fields follow.
        if (apkInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            apkInfo.writeToParcel(out, flags)
        }
    }
}
