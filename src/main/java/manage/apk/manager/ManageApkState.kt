/*
 * Holds the state for editing apk info: the edited data, a newly picked image Uri, and the async
 * progress of fetching the info and of sending the update. Both async fields start Uninitialized
 * and both nullable fields start null.
 */
package manage.apk.manager

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import apkedit.ApkEditState

data class ManageApkState(
    val updateData: ApkEditState.ApkInfo? = null,
    val newUploadImage: Uri? = null,
    val fetchState: Async<ApkEditState.ApkInfo> = Uninitialized,
    val updateState: Async<Unit> = Uninitialized,
) : MavericksState {

    override fun toString() = "ManageApkByManagerUS(" +
        "updateData=$updateData, " +
        "newUploadImage=$newUploadImage, " +
        "fetchState=$fetchState, " +
        "updateState=$updateState" +
        ")"
}
