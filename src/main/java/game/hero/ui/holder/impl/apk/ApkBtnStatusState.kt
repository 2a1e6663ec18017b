package game.hero.ui.holder.impl.apk

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.dload.ApkDloadInfo
import item2.ClickResult

/** State of [ApkBtnStatusViewModel]: the download button's server calls and the upload steps it starts. */
data class ApkBtnStatusState(
    val fetchDownTypeState: Async<ClickResult> = Uninitialized,
    val fetchDownInfoState: Async<ApkDloadInfo> = Uninitialized,
    val requestDownState: Async<String> = Uninitialized,
    val resumeUloadAsync: Async<Unit> = Uninitialized,
    val createUloadAsync: Async<Unit> = Uninitialized,
    val submitUploadState: Async<Unit> = Uninitialized,
) : MavericksState
