/*
 * Carries a group's id, type, avatar URL, title, member count and join flag as a Parcelable, and
 * writeToParcel and the nested creator must handle the six fields in the same order.
 */
package game.hero.data.entity.posts.detail

import android.os.Parcel
import android.os.Parcelable

data class PostsDetailGroupInfo(
  val groupId: String, val groupType: String,
  val avatarUrl: String, val title: String,
  val memberCount: Int, val hasJoin: Boolean,
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(groupId)
    out.writeString(groupType)
    out.writeString(avatarUrl)
    out.writeString(title)
    out.writeInt(memberCount)
    // hasJoin is stored as 1 or 0, and the creator treats any nonzero int as true.
    out.writeInt(if (hasJoin) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PostsDetailGroupInfo> = PostsDetailGroupInfoCreator()
  }

  class PostsDetailGroupInfoCreator : Parcelable.Creator<PostsDetailGroupInfo> {
    /**
     * The !! on each string read throws if the parcel holds a null where one of the four strings
     * belongs.
     */
    override fun createFromParcel(parcel: Parcel): PostsDetailGroupInfo {
      return PostsDetailGroupInfo(
        parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!,
        parcel.readInt(), parcel.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<PostsDetailGroupInfo?> {
      return arrayOfNulls(size)
    }

  }

}
