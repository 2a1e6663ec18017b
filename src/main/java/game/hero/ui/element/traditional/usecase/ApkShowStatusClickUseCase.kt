/*
 * Turns a click on an app entry into an action chosen by its ShowStatus. handleStatus is the main
 * router, and dispatchStatusAction, handleApkStatus and dispatchSubmitStatus each cover a smaller
 * group of cases. Each action calls the view model from viewModelBlock, and some first start
 * watching the matching async state through one shared, lazily built LoadingDialogUseCase so that
 * progress and errors are shown. Coroutines run in the fragment's lifecycleScope, so they stop
 * when that lifecycle is destroyed.
 */
package game.hero.ui.element.traditional.usecase

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import game.hero.data.entity.ShowStatus
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import game.hero.ui.element.traditional.page.dialog.request_down.RequestDownTipDialog
import game.hero.ui.element.traditional.page.launchApkPage
import game.hero.ui.element.traditional.util.ApkLauncher
import game.hero.ui.holder.impl.apk.ApkShowStatusState
import game.hero.ui.holder.impl.apk.ApkShowStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import m.PermissionConstants
import v0.c_2


class ApkShowStatusClickUseCase(
    private val fragment: BaseFragment,
    private val loadingDialogUseCaseBlock: () -> LoadingDialogUseCase = { LoadingDialogUseCase(fragment) },
    private val requestCancelBlock: () -> (Unit) = { },
    private val viewModelBlock: () -> ApkShowStatusViewModel
) {

    // Built only on first use, then the same instance serves every observeState and prepare call
    // below.
    private val loadingDialogUseCase by lazy {
        loadingDialogUseCaseBlock()
    }

    fun handleCoroutineStatus(showStatus: ShowStatus) {
        if (showStatus !is ShowStatus.ApkInfoHolder) {
            return
        }
        // Passes this use case along so the suspend step can call back into it.
        fragment.lifecycleScope.launch {
            clickInstallCoroutine(showStatus, this@ApkShowStatusClickUseCase)
        }
    }

    fun handleInstallStatus(showStatus: ShowStatus) {
        // Statuses that are still running are paused with their current progress, and failed or
        // paused ones are resumed with their fail reason. Any other status does nothing.
        when(showStatus) {
            is ShowStatus.Downloading -> {
                viewModelBlock().pauseTask(showStatus.apkId, showStatus.progress)
            }

            is ShowStatus.StockRequestBusy -> {
                viewModelBlock().pauseTask(showStatus.apkId, showStatus.progress)
            }

            is ShowStatus.DownloadFailed -> {
                viewModelBlock().resumeTask(showStatus.apkId, showStatus.failReason)
            }

            is ShowStatus.StockRequestFailed -> {
                viewModelBlock().resumeTask(showStatus.apkId, showStatus.failReason)
            }

            is ShowStatus.Paused -> {
                viewModelBlock().resumeTask(showStatus.apkId, showStatus.failReason)
            }
        }
    }

    fun showRequestDownTip(
        uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String,
        versionCode: Long, versionName: String, hasStocker: Boolean, albumId: String?
    ) {
        // Nothing is requested until the dialog's confirm lambda runs. requestCancelBlock is
        // passed to the dialog as its cancel handler.
        RequestDownTipDialog(fragment, requestCancelBlock) {
            // Watching starts before the request is sent, so the loading and error display follows
            // the requestDownInfoAsync state this request drives.
            observeRequestDownloadInfo()
            viewModelBlock().requestDownload(
                uniqueId, label, iconUrl, pkgName, versionCode, versionName, hasStocker, albumId
            )

        }.setHasStocker(hasStocker).show()
    }

    fun handleOpenStatus(showStatus: ShowStatus) {
        if (showStatus !is ShowStatus.CanLaunch) {
            return
        }
        ApkLauncher.launch(showStatus.apkId)
    }

    private fun handleDownloadStatus(showStatus: ShowStatus) {
        if (showStatus !is ShowStatus.CanExtract) {
            return
        }
        viewModelBlock().extractApk(showStatus.apkId, showStatus.extractPath)
    }

    fun handleStatus(status: ShowStatus, albumId: String?) {
        // A when statement takes the first branch that matches, so a status that fits more than
        // one type is handled by the earliest one. Here CanDownload and CanLaunch are checked
        // before ApkInfoHolder.
        when (status) {
            is ShowStatus.CanDownload,
            is ShowStatus.CanDownloadAlt -> {
                handleApkStatus(status, albumId)
            }

            is ShowStatus.CanLaunch -> {
                handleOpenStatus(status)
            }

            is ShowStatus.CanExtract -> {
                handleDownloadStatus(status)
            }

            is ShowStatus.ApkInfoHolder -> {
                handleCoroutineStatus(status)
            }

            is ShowStatus.CanSubmit -> {
                handleSubmitStatus(status)
            }

            is ShowStatus.CanUpdate,
            is ShowStatus.Failed,
            is ShowStatus.ShowSubmitFailed -> {
                dispatchSubmitStatus(status)
            }

            is ShowStatus.Downloading,
            is ShowStatus.Paused,
            is ShowStatus.DownloadFailed -> {
                handleInstallStatus(status)
            }

            is ShowStatus.CanUpload -> {
                requestStoragePermissionUpload(status)
            }

            is ShowStatus.ShowStatusFailed -> {
                launchApkPage(fragment, status.targetApkId, status.pkgName, albumId)
            }

            // 这些状态点击无操作
            ShowStatus.Idle,
            is ShowStatus.Waiting,
            is ShowStatus.StockRequestFailed,
            is ShowStatus.StockRequestBusy -> {
            }
        }
    }

    private fun requestStoragePermissionUpload(showStatus: ShowStatus): Unit {
        if (showStatus !is ShowStatus.CanUpload) {
            return
        }
        // Upload can be turned off in the view model. In that case a toast is shown and no
        // permission is requested.
        val canUpload = viewModelBlock().isUploadEnabled()
        if (!canUpload) {
            ToastUtils.T(R.string.string_common_ban_upload)
            return
        }
        val permissions = PermissionConstants.getPermissions("STORAGE")
        // The upload starts only when every STORAGE permission is granted. If any is denied, the
        // callback does nothing.
        c_2.a(fragment).b(*permissions).r { allGranted, _, _ ->
            if (allGranted) {
                observeSubmitUpload()
                viewModelBlock().uploadApk(showStatus.apkId, showStatus.uploadToken)
            }
        }
    }

    private fun handleSubmitStatus(showStatus: ShowStatus) {
        if (showStatus !is ShowStatus.CanSubmit) {
            return
        }
        // The submit state is observed with both a failure toast and a success toast, unlike the
        // plain upload observer.
        observeSubmitUploadWithCancel()
        viewModelBlock().submitUpload(showStatus.apkId, showStatus.submitSize)
    }

    fun handleApkStatus(showStatus: ShowStatus, albumId: String?) {
        // Both download variants take the same path, using their downApkId.
        when (showStatus) {
            is ShowStatus.CanDownloadAlt -> {
                handleApkDownload(showStatus.downApkId, albumId)
            }
            is ShowStatus.CanDownload -> {
                handleApkDownload(showStatus.downApkId, albumId)
            }
        }
    }

    /**
     * 根据状态分发点击操作
     */
    fun dispatchStatusAction(showStatus: ShowStatus) {
        // ApkInfoHolder is checked first here, so it wins over CanLaunch or CanExtract if a status
        // matches more than one.
        when {
            showStatus is ShowStatus.ApkInfoHolder -> {
                handleCoroutineStatus(showStatus)
            }
            showStatus is ShowStatus.CanLaunch -> {
                handleOpenStatus(showStatus)
            }
            showStatus is ShowStatus.CanExtract -> {
                handleDownloadStatus(showStatus)
            }
        }
    }

    private fun observeRequestDownloadInfo() {

        // Only errors show anything here. showSuccess is left empty.
        loadingDialogUseCase.observeState(
            title = "observeRequestDownloadInfo",
            viewModel = viewModelBlock(),
            waitStateProperty = ApkShowStatusState::requestDownInfoAsync,
            showSuccess = { },
            showError = ::ShowFetchDownErrorToast,
        )
    }

    private fun observeSubmitUpload() {
        loadingDialogUseCase.observeState(
            title = "observeSubmitUpload",
            viewModel = viewModelBlock(),
            waitStateProperty = ApkShowStatusState::uploadAsync,
            showError = ::ShowErrorToast,
        )
    }

    private fun observeSubmitUploadWithCancel() {
        loadingDialogUseCase.observeState(
            title = "observeSubmitUpload",
            viewModel = viewModelBlock(),
            waitStateProperty = ApkShowStatusState::submitUploadAsync,
            showError = ::ShowSubmitFailToast,
            showSuccess = ::ShowSubmitSuccessToast,
        )
    }

    private fun observeFetchDownType() {
        // The loading UI stays up only while this coroutine runs, and the watch below ends it.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // If prepare returns false, no watch is started and the coroutine finishes at once.
            if (loadingDialogUseCase.prepare("observeFetchDownType")) {
                // This holds the outer coroutine's scope, so cancelling it also ends the launchIn
                // child collecting the flow.
                val scope = this
                // 监听获取下载类型的状态，结束后停止监听
                viewModelBlock().stateFlow
                    .map { it.isFetchingDownType }
                    .distinctUntilChanged()
                    .onEach { fetching ->
                        if (!fetching) {
                            // The state flow delivers its current value first, so if fetching is
                            // already false the watch ends at once. For example, true, true, false
                            // reaches here as true, then false, and cancels on the false.
                            scope.cancel()
                        }
                    }
                    .launchIn(scope)
            }
        }
    }

    fun dispatchSubmitStatus(showStatus: ShowStatus) {
        // CanUpdate sends its upload token to updateApk. Both failure types retry with their fail
        // reason, and any other status is ignored.
        if (showStatus is ShowStatus.CanUpdate) {
            viewModelBlock().updateApk(showStatus.apkId, showStatus.uploadToken)
        } else if (showStatus is ShowStatus.ShowSubmitFailed) {
            viewModelBlock().retrySubmit(showStatus.apkId, showStatus.failReason)
        } else if (showStatus is ShowStatus.Failed) {
            viewModelBlock().retrySubmit(showStatus.apkId, showStatus.failReason)
        }
    }

    fun handleSubmitStatusAction(showStatus: ShowStatus) {
        if (showStatus is ShowStatus.CanSubmit) {
            handleSubmitStatus(showStatus)
        }
    }

    fun handleApkDownload(apkId: String, albumId: String?) {
        // The watch is started before the request. Because launch is asynchronous, the state it
        // first sees is whatever the flow holds once the coroutine runs.
        observeFetchDownType()
        viewModelBlock().fetchDownType(apkId, albumId)
    }

}
