package game.hero.ui.holder.impl.manage.record

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which tab the record screen opens on: 0 download, 1 upload, 2 update (ManageRecordAdapter's order). */
sealed class ManageRecordArgs(val tab: Int) : Parcelable {
    @Parcelize
    object Dload : ManageRecordArgs(0)

    @Parcelize
    object Uload : ManageRecordArgs(1)

    @Parcelize
    object Update : ManageRecordArgs(2)
}
