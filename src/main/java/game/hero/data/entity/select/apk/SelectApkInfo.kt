/*
 * Models an app chosen in a selection flow: either a remote apk known by id, with an icon URL and
 * player and reserve counts, or a locally installed package, with an icon path, install time,
 * version code and SHA-256 string. Both variants share label through the sealed base and are
 * Parcelable, and each writes its fields in the order its creator reads them. Only RemoteApk
 * implements DiffItem.
 */
package game.hero.data.entity.select.apk

import android.os.Parcel
import android.os.Parcelable
import common.diff.DiffItem

sealed class SelectApkInfo(open val label: String) : Parcelable {

  data class RemoteApk(
    val apkId: String, override val label: String, val iconUrl: String,
    val playerCount: Int, val reserveCount: Int,
  ) : SelectApkInfo(label), DiffItem {

    // Both diff keys are the apk id
    val last: String
      get() = apkId

    /**
     * uniqueId returns apkId, so it stays the same when the label, icon or counts change.
     */
    override val uniqueId: String
      get() = apkId

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(apkId)
      out.writeString(label)
      out.writeString(iconUrl)
      out.writeInt(playerCount)
      out.writeInt(reserveCount)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RemoteApk> = RemoteApkCreator()
    }

    class RemoteApkCreator : Parcelable.Creator<RemoteApk> {
      override fun createFromParcel(parcel: Parcel): RemoteApk {
        return RemoteApk(
          parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
          parcel.readInt(), parcel.readInt(),
        )
      }

      override fun newArray(size: Int): Array<RemoteApk?> {
        return arrayOfNulls(size)
      }
    }
  }

  data class LocalApk(
    val pkgName: String, val iconPath: String, override val label: String,
    val installTime: Long,
    val versionCode: Long,
    val sha256: String,
  ) : SelectApkInfo(label) {

    override fun describeContents(): Int = 0
    /**
     * installTime and versionCode are written as longs between the label and sha256 strings, and
     * LocalApkCreator reads three strings, two longs and then one string to match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(pkgName)
      out.writeString(iconPath)
      out.writeString(label)
      out.writeLong(installTime)
      out.writeLong(versionCode)
      out.writeString(sha256)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<LocalApk> = LocalApkCreator()
    }

    class LocalApkCreator : Parcelable.Creator<LocalApk> {
      override fun createFromParcel(parcel: Parcel): LocalApk {
        return LocalApk(
          parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
          parcel.readLong(), parcel.readLong(), parcel.readString()!!,
        )
      }

      override fun newArray(size: Int): Array<LocalApk?> {
        return arrayOfNulls(size)
      }
    }
  }
}
