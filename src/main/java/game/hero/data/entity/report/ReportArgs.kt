/*
 * Identifies what a report is about: each subclass pairs an id with a fixed targetType code (Apk
 * 1, Posts 2, User 3, Album 4), both exposed through the sealed base. Each subclass parcels only
 * its id string and gets its code back from its own constructor on read, so the parcel carries no
 * type tag and must be read with the CREATOR of the subclass that wrote it.
 */
package game.hero.data.entity.report

import android.os.Parcel
import android.os.Parcelable

sealed class ReportArgs(val targetId: String, val targetType: Int) : Parcelable {
  class Apk(private val apkId: String) : ReportArgs(apkId, 1) {

    override fun describeContents(): Int = 0
    /**
     * Writing only the id is enough because targetId equals apkId and targetType is a constant for
     * Apk.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(apkId)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Apk> = ApkCreator()
    }

    class ApkCreator : Parcelable.Creator<Apk> {
      /**
       * Reads back the single string, and !! throws if a null was written.
       */
      override fun createFromParcel(parcel: Parcel): Apk = Apk(parcel.readString()!!)
      override fun newArray(size: Int): Array<Apk?> = arrayOfNulls(size)
    }

  }

  class Posts(private val postsId: String) : ReportArgs(postsId, 2) {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(postsId)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Posts> = PostsCreator()
    }

    class PostsCreator : Parcelable.Creator<Posts> {
      override fun createFromParcel(parcel: Parcel): Posts = Posts(parcel.readString()!!)
      override fun newArray(size: Int): Array<Posts?> = arrayOfNulls(size)
    }

  }

  class User(private val userId: String) : ReportArgs(userId, 3) {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(userId)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<User> = UserCreator()
    }

    class UserCreator : Parcelable.Creator<User> {
      override fun createFromParcel(parcel: Parcel): User = User(parcel.readString()!!)
      override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
  }

  class Album(private val albumId: String) : ReportArgs(albumId, 4) {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      // Album uses the same single-string layout as the other subclasses, so adding a field here
      // also means reading it in AlbumCreator in the same order.
      out.writeString(albumId)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Album> = AlbumCreator()
    }

    class AlbumCreator : Parcelable.Creator<Album> {
      override fun createFromParcel(parcel: Parcel): Album = Album(parcel.readString()!!)
      override fun newArray(size: Int): Array<Album?> = arrayOfNulls(size)
    }
  }
}
