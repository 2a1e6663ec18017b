/*
 * Turns a tap on an APK action button into the matching action, chosen by the InstallState it gets
 * or by the ClickResult the view model returns. Local states are handled at once: the view model
 * pauses or resumes downloads and uploads, an installed app is launched, or the install screen is
 * opened with the files already on disk. The start of a download is a two-step exchange. The class
 * first starts an observer on an async field of ApkBtnStatusState, then asks the view model to
 * fetch, and acts on the result when it arrives. Download-type results may show a download-times
 * dialog or a request tip before the download-info fetch or the request call runs.
 */
package apk.btnclick

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import game.hero.ui.holder.impl.apk.ApkBtnStatusState
import game.hero.ui.holder.impl.apk.ApkBtnStatusViewModel
import app.install.InstallState
import app.launch.ApkDetailNavigator
import app.launch.ApkHomeNavigator
import app.permission.PermissionUtil
import com.airbnb.mvrx.MavericksView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.lib.installer.InstallActivity
import game.hero.lib.installer.R as InstallerR
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.element.traditional.usecase.LoadingDialogUseCase
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import game.hero.ui.element.traditional.page.dialog.down_times.DownloadTimesDialog
import game.hero.ui.element.traditional.page.dialog.request_down.RequestDownTipDialog
import item2.ClickResult
import item2.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import personal.ErrorLogger
import com.lxj.xpopup.XPopup
import java.io.File
import ui.contract.PageState
import ui.contract.PermissionDialogScope

class ApkBtnStatusClickUseCase {
    /**
     * Used to build dialogs and to show errors. launchInstall casts it to FragmentActivity when it
     * needs to ask for a permission.
     */
    private val context: Context
    /**
     * Its lifecycleScope runs every coroutine started here, so that work is cancelled when the
     * owner is destroyed.
     */
    private val lifecycleOwner: LifecycleOwner
    /**
     * Gives the receiver scope that onAsync and uniqueOnly need, so each subscription is tied to
     * this view.
     */
    private val mavericksView: MavericksView
    /**
     * Called at most once, through the lazy loadingDialog property.
     */
    private val loadingDialogUseCaseBlock: () -> LoadingDialogUseCase
    /**
     * Told the ApkId just before a download or a download request goes ahead. The secondary
     * constructors default it to a no-op.
     */
    private val continueDloadBlock: (apkId: ApkId) -> Unit
    /**
     * Invoked again at every use instead of being cached, so each call gets whatever view model
     * the host returns at that moment.
     */
    private val viewModelBlock: () -> ApkBtnStatusViewModel

    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        mavericksView: MavericksView,
        loadingDialogUseCaseBlock: () -> LoadingDialogUseCase,
        continueDloadBlock: (apkId: ApkId) -> Unit,
        viewModelBlock: () -> ApkBtnStatusViewModel
    ) {
        // All three secondary constructors end up here.
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        this.mavericksView = mavericksView
        this.loadingDialogUseCaseBlock = loadingDialogUseCaseBlock
        this.continueDloadBlock = continueDloadBlock
        this.viewModelBlock = viewModelBlock
    }

    /**
     * requireContext is read while the object is built, so the fragment must already be attached.
     * The fragment also serves as the lifecycle owner and the MavericksView.
     */
    constructor(
        fragment: BaseFragment,
        loadingDialogUseCaseBlock: () -> LoadingDialogUseCase = { LoadingDialogUseCase(fragment) },
        continueDloadBlock: (apkId: ApkId) -> Unit = {},
        viewModelBlock: () -> ApkBtnStatusViewModel
    ) : this(
        fragment.requireContext(),
        fragment,
        fragment,
        loadingDialogUseCaseBlock,
        continueDloadBlock,
        viewModelBlock
    )

    /**
     * The activity serves as the context, the lifecycle owner and the MavericksView.
     */
    constructor(
        activity: BaseParcelableActivity<*, *>,
        loadingDialogUseCaseBlock: () -> LoadingDialogUseCase = { LoadingDialogUseCase(activity) },
        continueDloadBlock: (apkId: ApkId) -> Unit = {},
        viewModelBlock: () -> ApkBtnStatusViewModel
    ) : this(
        activity,
        activity,
        activity,
        loadingDialogUseCaseBlock,
        continueDloadBlock,
        viewModelBlock
    )

    /**
     * Lazy, so the factory runs on first use and not in the constructor.
     */
    private val loadingDialog by lazy { loadingDialogUseCaseBlock.invoke() }

    /**
     * Watches requestDownState under the key "observeRequestDownloadInfo". Success needs no
     * action, and a failure shows the fetch-download-info error. It is started from the request
     * tip's continue callback, before requestDownload runs.
     */
    private fun observeRequestDownloadInfo() {
        loadingDialog.start(
            id = "observeRequestDownloadInfo",
            viewModel = viewModelBlock.invoke(),
            asyncMapper = ApkBtnStatusState::requestDownState,
            successBlock = {
            },
            failedBlock = { e ->
                ErrorLogger.showError(e, context, R.string.string_common_fetch_down_info_failed)
            }
        )
    }

    /**
     * 处理不同状态的InstallState
     */
    fun handleShowStatus(
        status: InstallState,
        pageId: String? = null,
        pageName: String? = null,
        startUload: (InstallState.Removing.Removable) -> Unit
    ) {
        // Maps each state to one action. The Pending, Extracting, Done and RemoveDone states need
        // nothing on click.
        when (status) {
            is InstallState.Opening.Launch -> {
                // An installed app is opened by its package name.
                handleCopyStatus(status)
            }

            is InstallState.Running.Downloadable -> {
                // Starts the fetch-download-type exchange. Its result is handled in
                // launchFetchDownTypeObserver.
                handleDownloadStatus(status, pageId, pageName)
            }

            is InstallState.Removing.Removable -> {
                // The caller's startUload runs only when the view model allows uploads. Otherwise
                // a toast is shown.
                checkUploadAllowedThen(status, startUload)
            }
            is InstallState.Running.Working,
            is InstallState.Running.Paused,
            is InstallState.Running.Failed -> {
                // Working pauses the task, while Paused and Failed resume it. The tap acts as a
                // toggle.
                updateDownloadStatus(status)
            }
            is InstallState.Running.ExtractFailed -> {
                // Asks the view model to extract again for this package.
                handleUploadFinished(status)
            }
            //安装
            is InstallState.Running.Installing -> {
                launchInstall(status)
            }
            is InstallState.Removing.RemoveWorking,
            is InstallState.Removing.RemovePaused,
            is InstallState.Removing.RemoveFailed -> {
                // RemoveWorking pauses the upload, while RemovePaused and RemoveFailed resume it.
                updateButtonStatus(status)
            }
            is InstallState.Opening.Detail -> {
                ApkDetailNavigator.openApkDetail(status.apkId)
            }
            InstallState.Done,
            is InstallState.Running.Extracting -> {
            }
            is InstallState.Pending.Failure,
            is InstallState.Pending.Processing,
            is InstallState.Pending.Awaiting -> {
            }
            InstallState.Removing.RemoveDone -> {
            }
        }
    }

    /**
     * Public entry into the same fetch-download-type path as the Downloadable branch.
     */
    fun startDownload(apkId: String, pageId: String?, pageName: String?) {
        reportDownloadStart(apkId, pageId, pageName)
    }

    /**
     * 处理下载状态
     * @param showStatus 当前的下载状态
     * @param pageId 页面ID
     * @param pageName 页面名称
     */
    fun handleDownloadStatus(showStatus: InstallState, pageId: String?, pageName: String?) {
        // Any state other than Downloadable is ignored.
        if (showStatus !is InstallState.Running.Downloadable) return
        
        when (showStatus) {
            is InstallState.Running.Downloadable -> {
                reportDownloadStart(showStatus.apkId, pageId, pageName)
            }
            else -> {}
        }
    }

    /**
     * 处理状态变更，触发相应操作
     * @param showStatus 当前显示状态
     */
    fun handleStatus(showStatus: InstallState) {
        // A narrower dispatcher than handleShowStatus that reacts only to Installing, Launch and
        // ExtractFailed.
        when (showStatus) {
            is InstallState.Running.Installing -> {
                // 处理安装
                launchInstall(showStatus)
            }
            is InstallState.Opening.Launch -> {
                // 处理启动
                handleCopyStatus(showStatus)
            }
            is InstallState.Running.ExtractFailed -> {
                handleUploadFinished(showStatus)
            }
            else -> {
                // 其他状态不处理
            }
        }
    }

    /**
     * 更新下载状态
     */
    fun updateDownloadStatus(showStatus: InstallState) {
        // The Pending branches do nothing. handleShowStatus never sends Pending states here, but
        // public callers may.
        when (showStatus) {
            is InstallState.Running.Working -> {
                // The package name is the task key for pause and resume.
                viewModelBlock.invoke().pauseApkTask(showStatus.pkgName)
            }
            is InstallState.Pending.Processing -> {
            }
            is InstallState.Running.Failed -> {
                viewModelBlock.invoke().resumeApkTask(showStatus.pkgName)
            }
            is InstallState.Pending.Failure -> {
            }
            is InstallState.Running.Paused -> {
                viewModelBlock.invoke().resumeApkTask(showStatus.pkgName)
            }
            else -> {}
        }
    }

    /**
     * 启动安装流程
     */
    fun launchInstall(showStatus: InstallState) {
        // Any state other than Installing is ignored, so no coroutine is started for it.
        if (showStatus !is InstallState.Running.Installing) return
        // lifecycleScope runs on the main dispatcher by default, so the file checks and APK
        // parsing below run on the main thread.
        lifecycleOwner.lifecycleScope.launch {
            val apkId: String = showStatus.apkId
            val pkgName: String = showStatus.pkgName
            val versionCode: Long = showStatus.versionCode
            val versionName: String? = showStatus.versionName
            val label: String = showStatus.label

            // Every path the view model has for the package. Paths that do not exist are still
            // passed on to the installer later.
            val localFilePaths: List<String> = viewModelBlock.invoke().getDownloadFileList(pkgName)
            val candidateFiles: List<File> = localFilePaths.map { File(it) }
            val existingFiles: List<File> = candidateFiles.filter { it.exists() }
            // Only the smallest file that exists on disk is passed to AppUtils.getApkInfo. When none
            // of the listed paths exists, this is null and the install falls back to the label,
            // package and version carried by the state.
            val smallestExistingFile: File? = existingFiles.minByOrNull { it.length() }

            val parsedPackageInfo: AppUtils.AppInfo? = smallestExistingFile?.let { file -> AppUtils.getApkInfo(file) }

            // 本地解析出的版本与期望版本不一致时上报
            if (parsedPackageInfo != null && parsedPackageInfo.versionName != null &&
                (parsedPackageInfo.versionCode.toLong() != versionCode || parsedPackageInfo.versionName != versionName)
            ) {
                // Reported only when getApkInfo gave a result with a non-null versionName and either
                // versionCode or versionName differs from the state. For example, a state
                // versionCode of 10 against a file versionCode of 11 reports expectVersion 11.
                viewModelBlock.invoke().reportApkVersionError(
                    apkId,
                    versionCode,
                    versionName.orEmpty(),
                    parsedPackageInfo.versionCode.toLong(),
                    parsedPackageInfo.versionName
                )
            }

            // Built as a lambda so it can run at once or later from the permission callback.
            // Values from getApkInfo take precedence over the state's, but every local path is
            // passed on, not just the parsed one.
            val startInstallAction: () -> Unit = {
                val context: Application = Utils.getApp()
                val displayLabel: String = parsedPackageInfo?.name ?: label
                val packageName: String = parsedPackageInfo?.packageName ?: pkgName
                val resolvedVersionCode: Long = parsedPackageInfo?.versionCode?.toLong() ?: versionCode
                val resolvedVersionName: String? = parsedPackageInfo?.versionName ?: versionName

                val filePathsForInstall: List<String> = localFilePaths
                InstallActivity.start(
                    context = context,
                    apkId = apkId,
                    label = displayLabel,
                    pkgName = packageName,
                    versionCode = resolvedVersionCode,
                    versionName = resolvedVersionName.orEmpty(),
                    fileList = filePathsForInstall
                )
            }

            // This is a plain substring match anywhere in the path. For example,
            // "/sdcard/Android/obb/x.obb" matches, and so would a folder name that merely contains
            // "obb".
            val containsObbFile: Boolean = localFilePaths.any { path -> path.contains("obb") }
            if (containsObbFile) {
                // Only write access to external storage is requested.
                val requiredPermissions: List<String> = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // The cast needs the context to be a FragmentActivity. Any other Context throws
                // ClassCastException here.
                PermissionUtil.forActivity(context as FragmentActivity)
                    .permissions(requiredPermissions)
                    .onExplainRequestReason { page: PageState, deniedList: List<String> ->
                        showStoragePermissionRationale(page, deniedList)
                    }
                    .onForwardToSettings { dialogScope: PermissionDialogScope, deniedList: List<String> ->
                        showForwardPermissionRationale(dialogScope, deniedList)
                    }
                    .request { granted: Boolean, deniedList: List<String>, granted2: List<String> ->
                        handlePermissionResult(
                            startInstallAction = startInstallAction,
                            granted = granted,
                            deniedList = deniedList,
                            granted2 = granted2
                        )
                    }
            } else {
                // With no obb path, no permission is needed and the installer opens at once.
                startInstallAction()
            }
        }
    }

    /**
     * 启动应用
     */
    fun handleCopyStatus(showStatus: InstallState) {
        // Any state other than Launch is ignored.
        if (showStatus !is InstallState.Opening.Launch) return
        AppUtils.launchApp(showStatus.pkgName)
    }

    //请求下载
    fun showRequestDownloadTip(
        uniqueId: ApkUniqueId,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        stockerTip: Boolean,
        md5: String?
    ) {
        // Nothing is requested until the user continues in the dialog. The continue callback
        // starts the requestDownState observer before calling requestDownload, so the result
        // reaches a subscriber. A uniqueId that is not an ApkUniqueId.Id gives continueDloadBlock
        // an ApkId built from an empty string.
        RequestDownTipDialog(
            context = context,
            continueBlock = {
                observeRequestDownloadInfo()
                continueDloadBlock.invoke(ApkId((uniqueId as? ApkUniqueId.Id)?.id ?: ""))
                viewModelBlock.invoke().requestDownload(
                    uniqueId,
                    label,
                    iconUrl,
                    pkgName,
                    versionCode,
                    versionName,
                    stockerTip,
                    md5
                )
            },
        )
            .setStockerTip(stockerTip)
            .showPopupWindow()
    }

    /**
     * Works on upload tasks the same way updateDownloadStatus works on downloads: a running one is
     * paused, and a paused or failed one is resumed.
     */
    fun updateButtonStatus(btnStatus: InstallState) {
        when (btnStatus) {
            is InstallState.Removing.RemoveWorking -> {
                viewModelBlock.invoke().pauseUpload(btnStatus.pkgName)
            }
            is InstallState.Removing.RemoveFailed -> {
                viewModelBlock.invoke().resumeUpload(btnStatus.pkgName)
            }
            is InstallState.Removing.RemovePaused -> {
                viewModelBlock.invoke().resumeUpload(btnStatus.pkgName)
            }
            else -> {
            }
        }
    }

    /**
     * The last step of a download click. Download notifies continueDloadBlock and then fetches the
     * download info. Request opens the request tip and passes the result's sha256 as the md5
     * argument. Any other ClickResult is ignored.
     */
    private fun dispatchInstallClick(installObserver: ClickResult) {
        when (installObserver) {
            is ClickResult.Download -> {
                continueDloadBlock.invoke(ApkId(installObserver.apkId))
                startDownloadRecord(installObserver.apkId, installObserver.pkgName, installObserver.versionName)
            }
            is ClickResult.Request -> {
                showRequestDownloadTip(
                    uniqueId = ApkUniqueId.Id(installObserver.uniqueId),
                    label = installObserver.label,
                    iconUrl = installObserver.iconUrl,
                    pkgName = installObserver.pkgName,
                    versionCode = installObserver.versionCode,
                    versionName = installObserver.versionName,
                    stockerTip = installObserver.stockerTip,
                    md5 = installObserver.sha256
                )
            }
            else -> {}
        }
    }

    /**
     * Shared by the Download and Request results. It decides whether the user must first pass the
     * download-times dialog.
     */
    private fun dispatchDownloadClick(
        installObserver: ClickResult,
        showTimesDialog: Boolean,
        downloadInfo: DownloadInfo,
        copyText: String?,
    ) {
        // When the flag is set, the download goes ahead only from the dialog's download callback.
        // The share callback copies copyText and shows a toast.
        if (showTimesDialog) {
            val dialog = DownloadTimesDialog(
                context = context,
                shareClickBlock = {
                    ClipboardUtils.copyText(copyText)
                    ToastUtils.showShort(R.string.string_common_copy_success)
                },
                downClickBlock = {
                    dispatchInstallClick(installObserver)
                },
            ).setDownloadInfo(downloadInfo)
            // The popup cannot be closed with the back key or by a touch outside it, so closing is
            // left to the dialog itself. It is destroyed when dismissed.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(dialog)
                .show()
        } else {
            // With no dialog, the click goes straight to the install dispatch.
            dispatchInstallClick(installObserver)
        }
    }

    private fun startDownloadRecord(
        apkId: String,
        pkgName: String,
        versionName: String
    ) {
        // The observer is started before fetchDownInfo is called, so the result goes to onSuccess
        // or onFail. Only apkId is passed on, and the other two arguments are null.
        launchFetchDownInfoObserver()
        viewModelBlock.invoke().fetchDownInfo(apkId, null, null)
    }

    private fun reportDownloadStart(apkId: String, pageId: String?, pageName: String?) {
        // Same order as startDownloadRecord: observe fetchDownTypeState first, then trigger
        // fetchDownType with the page id and name.
        launchFetchDownTypeObserver()
        viewModelBlock.invoke().fetchDownType(apkId, pageId, pageName)
    }

    /**
     * 检查上传权限
     */
    private fun checkUploadAllowedThen(
        status: InstallState.Removing.Removable,
        startUload: (InstallState.Removing.Removable) -> Unit
    ) {
        // The view model is asked at click time, so the answer reflects its current state.
        if (!viewModelBlock.invoke().isUploadAllowed()) {
            ToastUtils.showShort(R.string.string_common_ban_upload)
            return
        }
        startUload(status)
    }

    private fun handleUploadFinished(status: InstallState) {
        // Any state other than ExtractFailed is ignored.
        if (status !is InstallState.Running.ExtractFailed) return
        viewModelBlock.invoke().extractApkTask(status.pkgName)
    }

    private fun launchFetchDownInfoObserver() {
        // Started on Dispatchers.Main, so the dialogs and navigation in the callbacks run on the
        // UI thread.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // No subscription is made when loadingDialog.canObserve returns false for this key.
            if (!loadingDialog.canObserve("observeFetchDownInfo")) return@launch
            with(mavericksView) {
                // uniqueOnly() keeps a result that was already delivered from being replayed to
                // this view.
                viewModelBlock.invoke().onAsync(
                    ApkBtnStatusState::fetchDownInfoState,
                    uniqueOnly(),
                    onFail = { e ->
                        ErrorLogger.showError(
                            throwable = e,
                            context = context,
                            messageRes = R.string.string_common_fetch_down_info_failed,
                        )
                    },
                    onSuccess = { event ->
                        when (event) {
                            is ApkDloadInfo.Home -> {
                                // A Home result opens the APK home page with that info.
                                ApkHomeNavigator.openApkHome(event)
                            }
                            is ApkDloadInfo.Detail -> {
                                // A Detail result is handed back to the view model. Other
                                // ApkDloadInfo types are ignored.
                                viewModelBlock.invoke().recordDownloadInfo(event)
                            }
                            else -> {}
                        }
                    }
                )
            }
        }
    }

    private fun launchFetchDownTypeObserver() {
        // Same structure as launchFetchDownInfoObserver, but it watches fetchDownTypeState under
        // its own key.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (!loadingDialog.canObserve("observeFetchDownType")) return@launch
            with(mavericksView) {
                viewModelBlock.invoke().onAsync(
                    ApkBtnStatusState::fetchDownTypeState,
                    uniqueOnly(),
                    onFail = { e ->
                        ErrorLogger.showError(
                            throwable = e,
                            context = context,
                            messageRes = R.string.string_common_fetch_down_info_failed,
                        )
                    },
                    onSuccess = { event ->
                        when {
                            // Object results are matched by equality and data-carrying ones by
                            // type. Any result not listed falls through without effect.
                            event == ClickResult.Unavailable -> {
                                // The APK cannot be downloaded, so only a toast is shown.
                                ToastUtils.showShort(R.string.string_common_cannot_download)
                            }
                            event is ClickResult.Download -> {
                                // Download and Request take the same path here and differ only in
                                // dispatchInstallClick.
                                dispatchDownloadClick(
                                    event,
                                    event.showTimesDialog,
                                    event.downloadInfo,
                                    event.copyText
                                )
                            }
                            // A finished test gets its own toast and does not start a download.
                            event == ClickResult.TestFinished -> {
                                ToastUtils.showShort(R.string.string_common_finish_test)
                            }
                            event is ClickResult.Request -> {
                                dispatchDownloadClick(
                                    event,
                                    event.showTimesDialog,
                                    event.downloadInfo,
                                    event.copyText
                                )
                            }
                            event == ClickResult.Stopped -> {
                                // A stopped download only shows a toast.
                                ToastUtils.showShort(R.string.string_common_stop_download)
                            }
                        }
                    }
                )
            }
        }
    }

    private fun showStoragePermissionRationale(
        page: PageState,
        deniedList: List<String>
    ) {
        // The texts come from the installer module's resources, not from this module's R.
        val message: String = StringUtils.getString(InstallerR.string.install_dialog_tip_permission_storage)
        val cancelText: String = StringUtils.getString(InstallerR.string.install_dialog_permission_btn_deny)
        val confirmText: String = StringUtils.getString(InstallerR.string.install_dialog_permission_btn_allow)
        // The confirm text is passed before the cancel text, which is the reverse of the order of
        // the locals above.
        page.showRequestReasonDialog(deniedList, message, confirmText, cancelText)
    }

    private fun showForwardPermissionRationale(
        dialogScope: PermissionDialogScope,
        deniedList: List<String>
    ) {
        // Shown when the permission can only be granted from system settings.
        val message: String = StringUtils.getString(InstallerR.string.install_dialog_tip_permission_forward)
        val cancelText: String = StringUtils.getString(InstallerR.string.install_dialog_permission_btn_deny)
        val confirmText: String = StringUtils.getString(InstallerR.string.install_dialog_permission_btn_allow)
        dialogScope.showForwardToSettingsDialog(deniedList, message, confirmText, cancelText)
    }

    /**
     * Only the overall granted flag is checked. On denial nothing runs, so the install screen
     * never opens for this click.
     */
    private fun handlePermissionResult(
        startInstallAction: () -> Unit,
        granted: Boolean,
        deniedList: List<String>,
        granted2: List<String>
    ) {
        // 拿到权限后继续安装
        if (granted) {
            startInstallAction()
        }
    }
}
