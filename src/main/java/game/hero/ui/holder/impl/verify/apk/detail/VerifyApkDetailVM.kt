/*
 * Backs the APK verification detail page: each repository request runs through the base class's
 * loadData, which keeps its progress in one async field of VerifyApkDetailState. Posting a verdict
 * chains a fresh detail fetch, and install-button changes arrive through ButtonStatusListener.
 */
package game.hero.ui.holder.impl.verify.apk.detail

import com.airbnb.mvrx.ViewModelContext

import app.install.InstallState
import app.telravia.SquareRepository
import app.verifyapk.ApkReviewResult

import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel4

import kotlinx.coroutines.flow.onCompletion
import org.koin.core.Koin

class VerifyApkDetailVM(koin: Koin, private val apkId: String) :
        BaseViewModel4<VerifyApkDetailState>(VerifyApkDetailState()), ButtonStatusListener {
    /**
     * Koin resolves this lazily, on first use rather than at construction.
     */
    private val repository by koin.inject<SquareRepository>()

    fun loadData() {
        // The property reference and the copy lambda name the same field, so getApkReportStatus
        // results land in fetchDataAsync.
        loadData(VerifyApkDetailState::fetchDataAsync, { copy(fetchDataAsync = it) }) {
            repository.getApkReportStatus(apkId)
        }
    }

    /** Sends the verdict; once the server took it, the detail is loaded again to show it. */
    fun postVerifyResult(status: ApkReviewResult) {
        loadData(VerifyApkDetailState::postResultAsync, { copy(postResultAsync = it) }) {
            repository.updateApkReport(apkId, "", status).onCompletion { if (it == null) loadData() }
        }
    }

    fun startDload() {
        loadData(VerifyApkDetailState::fetchDloadAsync, { copy(fetchDloadAsync = it) }) {
            repository.getApkDownloadInfo(apkId)
        }
    }

    /**
     * Each call, whatever apkId it carries, replaces btnStatus.
     */
    override fun updateStatus(apkId: String, btnStatus: InstallState) {
        setState { copy(btnStatus = btnStatus) }
    }

    /**
     * As the companion factory, it builds this view model from the page's argument id.
     */
    companion object : ViewModelFactory<VerifyApkDetailVM, VerifyApkDetailState>() {
        override fun create(context: ViewModelContext, koin: Koin): VerifyApkDetailVM {
            // The view-model args are the page's VerifyApkDetailArgs, or this cast throws.
            return VerifyApkDetailVM(koin, (context.args as VerifyApkDetailArgs).apkId)
        }
    }
}
