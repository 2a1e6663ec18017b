/*
 * Describes how an APK detail screen was reached, either from the APK itself or from a report.
 * Both variants write apkId first. FromReport then adds the report id, the reason list, extra text
 * and the reporting user as a nested Parcelable. Each variant has its own static CREATOR, whose
 * read order must match its writeToParcel order.
 */
package game.hero.ui.holder.impl.verify.apk.detail

import android.os.Parcel
import android.os.Parcelable
import game.hero.data.entity.user.simple.SimpleUserInfo

sealed class VerifyApkDetailArgs(
    open val apkId: String
) : Parcelable {

    data class FromApk(override val apkId: String) : VerifyApkDetailArgs(apkId),Parcelable {
       companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<FromApk> = FromApkCreator()
      }
        class FromApkCreator:Parcelable.Creator<FromApk>{
            override fun createFromParcel(parcel: Parcel): FromApk {
                // Reads back the single string written by writeToParcel; a null value makes !!
                // throw.
                return FromApk(apkId=parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<FromApk?> {
                return arrayOfNulls<FromApk>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(apkId)
        }
    }
    data class FromReport(
        override val apkId: String,
        val reportId: String,
        val reportReason:List<String>,
        val reportExt:String,
        val reportUser: SimpleUserInfo
        ) : VerifyApkDetailArgs(apkId),Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromReport> = FromReportCreator()
        }
        class FromReportCreator:Parcelable.Creator<FromReport>{
            override fun createFromParcel(parcel: Parcel): FromReport {
                // Reads fields in the order they were written: apkId, reportId, reasons, ext,
                // user. FromReport's class loader is passed so that SimpleUserInfo can be
                // resolved, and every !! turns a null into an exception.
                return  FromReport(
                    apkId = parcel.readString()!!,
                    reportId = parcel.readString()!!,
                    reportReason = parcel.createStringArrayList()!!,
                    reportExt = parcel.readString()!!,
                    reportUser = parcel.readParcelable<SimpleUserInfo>(FromReport::class.java.classLoader)!!
                )
            }
            override fun newArray(size: Int): Array<FromReport?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(apkId)
            out.writeString(reportId)
            // Writes the list size and then each string, the layout that createStringArrayList
            // reads back.
            out.writeStringList(reportReason)
            out.writeString(reportExt)
            // writeParcelable also records the user's class name, which readParcelable needs;
            // flags are passed on unchanged.
            out.writeParcelable(reportUser,flags)
        }

    }

}
