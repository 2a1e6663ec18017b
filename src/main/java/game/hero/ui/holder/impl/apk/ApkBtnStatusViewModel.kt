/*
 * Drives download and upload actions for one APK button. Pause, resume, delete and record calls go
 * straight to the download or upload repositories. Fetch and request calls go through loadData,
 * which takes a property of ApkBtnStatusState and a reducer that copies the result into that
 * field. So each async action reports into its own state field. The three repositories are
 * resolved from Koin on first use.
 */
package game.hero.ui.holder.impl.apk

import app.message.repository.AppState
import com.airbnb.mvrx.ViewModelContext
import apkrepo.ApkDloadService
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import download.DownloadRepository
import upload.repo.UploadRepository

/**
 * Starts from a default ApkBtnStatusState; every loadData call below updates exactly one field of
 * it through copy.
 */
class ApkBtnStatusViewModel(koin: Koin) : BaseViewModel4<ApkBtnStatusState>(ApkBtnStatusState()) {

    /**
     * Lazy Koin delegates, so nothing is resolved until a method first touches the service.
     */
    private val dloadService by koin.inject<ApkDloadService>()
    private val uploadService by koin.inject<UploadRepository>()
    private val taskManager by koin.inject<DownloadRepository>()

    // The companion object serves as the factory for this view model.
    companion object : ViewModelFactory<ApkBtnStatusViewModel, ApkBtnStatusState>() {
        // Ignores the ViewModelContext and builds the view model from Koin alone.
        override fun create(context: ViewModelContext, koin: Koin): ApkBtnStatusViewModel {
            return ApkBtnStatusViewModel(koin)
        }
    }

    fun recordDownloadInfo(info: ApkDloadInfo.Detail) {
        taskManager.createDownload(
            info.apkId, info.label, info.iconUrl, info.pkgName,
            info.versionCode, info.versionName, info.files
        )
    }

    fun fetchDownType(apkId: String, gkey: String?, ptype: String?) {
        // The nullable gkey and ptype are forwarded unchanged; the outcome lands only in
        // fetchDownTypeState.
        loadData(ApkBtnStatusState::fetchDownTypeState, { copy(fetchDownTypeState = it) })
        { dloadService.fetchDownType(apkId, gkey, ptype) }
    }

    /**
     * The == true comparison turns a missing user or a null flag into false.
     */
    fun isUploadAllowed(): Boolean = AppState.userInfo.value?.isUploadAllowed == true

    fun cancelApkTask(apkId: String) {
        // Shares delete2 with deleteApkTask; the two differ only in the boolean passed, here true.
        taskManager.delete2(listOf(apkId), true)
    }

    fun fetchDownInfo(apkId: String, gkey: String?, giid: String?) {
        loadData(ApkBtnStatusState::fetchDownInfoState, { copy(fetchDownInfoState = it) })
        { dloadService.fetchDownInfo(apkId, gkey, giid) }
    }

    /**
     * Runs on the IO dispatcher, so a main-thread caller suspends instead of blocking while the
     * file paths are listed.
     */
    suspend fun getDownloadFileList(gameResId: String) = withContext<List<String>>(Dispatchers.IO) {
        taskManager.listFilePaths(gameResId)
    }

    fun deleteApkTask(apkId: String) {
        taskManager.delete2(listOf(apkId), false)
    }

    fun clearUploadState(pkgName: String) {
        uploadService.removeUpload(pkgName)
    }

    fun reportApkVersionError(
        apkId: String,
        serverVersionCode: Long,
        serverVersionName: String,
        apkVersionCode: Long,
        apkVersionName: String
    ) {
        // collect() with no arguments is what actually runs the cold flow; without it the report
        // would never be sent.
        viewModelScope.launch {
            // Failures of the report are ignored.
            dloadService.reportApkVersionError(
                apkId,
                serverVersionCode,
                serverVersionName,
                apkVersionCode,
                apkVersionName
            ).catch { onReportApkVersionError(it) }.collect()
        }
    }

    fun requestDownload(
        uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String,
        apkVersionCode: Long, versionName: String, hasStocker: Boolean, albumId: String?
    ) {
        // The result goes to requestDownState, separate from the two fetch states, so a download
        // request does not overwrite fetched info.
        loadData(ApkBtnStatusState::requestDownState, { copy(requestDownState = it) })
        {
            dloadService.requestDownload(
                uniqueId,
                label,
                iconUrl,
                pkgName,
                apkVersionCode,
                versionName,
                hasStocker,
                albumId
            )
        }
    }


    fun pauseApkTask(apkId: String) {
        taskManager.pause(apkId)
    }

    fun resumeApkTask(pkgName: String) = taskManager.resume(pkgName)

    /** Extracts a finished download again after its extraction failed. */
    fun extractApkTask(pkgName: String) = taskManager.extractFile(pkgName)

    fun pauseUpload(pkgName: String) = uploadService.cancelUpload(pkgName)

    fun resumeUpload(pkgName: String) {
        loadData(ApkBtnStatusState::resumeUloadAsync, { copy(resumeUloadAsync = it) })
        {
            // Wrapping the synchronous call in flow lets loadData treat it like the service flows;
            // removeUpload runs only when the flow is collected.
            flow { emit(uploadService.removeUpload(pkgName)) }
        }
    }

    fun startUpload(pkgName: String, apkVersionCode: Long, sha256: String) {
        loadData(ApkBtnStatusState::createUloadAsync, { copy(createUloadAsync = it) })
        {
            // The last two arguments are always null from this call site.
            flow { emit(uploadService.submitUpload(
                pkgName,
                apkVersionCode,
                sha256,
                null,
                null
            )) }
        }
    }

    fun submitUpload(pkgName: String) {
        loadData(ApkBtnStatusState::submitUploadState, { copy(submitUploadState = it) })
        {
            flow { emit(uploadService.removeUpload(pkgName)) }
        }
    }
}
