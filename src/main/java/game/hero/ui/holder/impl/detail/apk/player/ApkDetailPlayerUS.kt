/*
 * State for the APK detail player: the detail load result, starting Uninitialized, and the install
 * button status, starting Done.
 */
package game.hero.ui.holder.impl.detail.apk.player

import app.install.InstallState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import apkdetail.ApkDetail

data class ApkDetailPlayerUS(
    val apkInfoAsync: Async<ApkDetail> = Uninitialized,
    val btnStatus: InstallState = InstallState.Done,
) : MavericksState
