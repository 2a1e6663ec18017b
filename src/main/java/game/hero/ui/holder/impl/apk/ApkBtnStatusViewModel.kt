package game.hero.ui.holder.impl.apk

import album.AlbumRepository
import com.airbnb.mvrx.ViewModelContext
import dload.ApkDloadService
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import pkgkey.PkgKey
import task.ApkTaskManager
import upload.ApkUploadService

class ApkBtnStatusViewModel(koin: Koin) : BaseViewModel4<ApkBtnStatusState>(ApkBtnStatusState()) {

    /**
     * Koin's inject is lazy, so each service is resolved on first use, not at construction.
     */
    private val settingsStore by koin.inject<AlbumRepository>()

    private val dloadService by koin.inject<ApkDloadService>()
    private val uploadService by koin.inject<ApkUploadService>()
    private val taskManager by koin.inject<ApkTaskManager>()

    // The companion object serves as the factory for this view model.
    companion object : ViewModelFactory<ApkBtnStatusViewModel, ApkBtnStatusState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkBtnStatusViewModel {
            return ApkBtnStatusViewModel(koin)
        }
    }

    fun recordDownloadInfo(info: ApkDloadInfo.Data) {
        // Arguments are positional; keep this order in step with addTask's parameters.
        taskManager.addTask(
            info.downUrl, info.iconLink, info.spName, info.spId,
            info.apkId, info.md5, info.versionCode
        )
    }

    fun fetchDownType(apkId: String, gkey: String?, ptype: String?) {
        // The result of the block is written into fetchDownTypeState through the copy reducer.
        loadData(ApkBtnStatusState::fetchDownTypeState, { copy(fetchDownTypeState = it) })
        { dloadService.fetchDownType(apkId, gkey, ptype) }
    }

    val isAutoDownloadEnabled: Boolean
        get() = settingsStore.getDownloadSettings().isAutoDownload()

    fun cancelApkTask(apkId: String) {
        taskManager.cancelTask(apkId)
    }

    fun fetchDownInfo(apkId: String, gkey: String?, giid: String?) {
        loadData(ApkBtnStatusState::fetchDownInfoState, { copy(fetchDownInfoState = it) })
        { dloadService.fetchDownInfo(apkId, gkey, giid) }
    }

    /**
     * withContext runs the lookup on the given dispatcher and suspends the caller until the list
     * is returned.
     */
    suspend fun getDownloadFileList(gameResId: String) = withContext<List<String>>(j1_2.c()) {
        taskManager.getDownloadFileList(gameResId)
    }

    fun deleteApkTask(apkId: String) {
        taskManager.deleteTask(apkId)
    }

    fun clearUploadState(pkgName: String) {
        PkgKey.fromPkgName(pkgName).let(uploadService::clearUploadState)
    }

    fun reportApkVersionError(
        apkId: String,
        serverVersionCode: Long,
        serverVersionName: String,
        apkVersionCode: Long,
        apkVersionName: String
    ) {
        // Runs in viewModelScope, so an unfinished report is cancelled when this view model is
        // cleared. The flow is cold, so collect() is what sends the report, and the empty catch
        // keeps a failed report from reaching the UI.
        viewModelScope.launch {
            // Failures of the report are ignored.
            dloadService.reportApkVersionError(
                apkId,
                serverVersionCode,
                serverVersionName,
                apkVersionCode,
                apkVersionName
            ).catch {}.collect()
        }
    }

    fun requestDownload(
        uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String,
        apkVersionCode: Long, versionName: String, heV6: Boolean, taptapGameId: String?
    ) {
        loadData(ApkBtnStatusState::requestDownState, { copy(requestDownState = it) })
        {
            dloadService.requestDownload(
                uniqueId,
                label,
                iconUrl,
                pkgName,
                apkVersionCode,
                versionName,
                heV6,
                taptapGameId
            )
        }
    }


    fun pauseApkTask(apkId: String) {
        taskManager.pauseTask(apkId)
    }

    fun resumeUpload(pkgName: String) {
        loadData(ApkBtnStatusState::resumeUloadAsync, { copy(resumeUloadAsync = it) })
        {
            // Upload calls key by PkgKey built from the package name, so resume, submit and clear
            // for the same pkgName target the same upload.
            val fileUid = PkgKey.fromPkgName(pkgName)
            uploadService.resumeUpload(fileUid)
        }
    }

    fun startUpload(pkgName: String, apkVersionCode: Long, sha256: String) {
        loadData(ApkBtnStatusState::createUloadAsync, { copy(createUloadAsync = it) })
        {
            uploadService.startUpload(
                pkgName,
                apkVersionCode,
                sha256,
                true,
                null
            )
        }
    }

    fun submitUpload(pkgName: String) {
        loadData(ApkBtnStatusState::submitUploadState, { copy(submitUploadState = it) })
        {
            PkgKey.fromPkgName(pkgName).let(uploadService::submitUpload)
        }
    }
}
