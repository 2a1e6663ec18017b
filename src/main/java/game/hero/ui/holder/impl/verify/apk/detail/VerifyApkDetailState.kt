package game.hero.ui.holder.impl.verify.apk.detail

import app.install.InstallState
import app.verifyapk.ApkReviewResult
import app.verifyapk.VerifyApkDetail
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.dload.ApkDloadInfo

/** An app under review: its detail, the verdict sent, its download info and download button state. */
data class VerifyApkDetailState(
    val fetchDataAsync: Async<VerifyApkDetail> = Uninitialized,
    val postResultAsync: Async<ApkReviewResult> = Uninitialized,
    val fetchDloadAsync: Async<ApkDloadInfo> = Uninitialized,
    val btnStatus: InstallState? = null,
) : MavericksState
