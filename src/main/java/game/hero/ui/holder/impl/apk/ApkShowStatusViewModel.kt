/*
 * A view model for an apk status screen that turns UI actions into calls on user, apk, upload and
 * download repositories obtained from Koin. Download actions go straight to DownloadRepository and
 * return nothing. Results that the screen shows are fed through the base class's execute and
 * flowInto, whose onSuccess lambdas copy each value into one field of the ApkViewModel state.
 * Uploads are driven by startUpload, which checks any stored upload entry off the main thread and
 * then either watches the upload status or starts the upload.
 */
package game.hero.ui.holder.impl.apk

import apk.ApkRepository
import com.airbnb.mvrx.ViewModelContext
import download.DownloadRepository
import downtask.DownloadTask
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import model.RvItemStoreRecommendGroupModel
import org.koin.core.Koin
import upload.ApkUploadRepository
import user.UserRepository2

/**
 * The state starts as a fresh ApkViewModel().
 */
class ApkShowStatusViewModel(koin: Koin) : BaseViewModel4<ApkViewModel>(ApkViewModel()) {
    /**
     * Each repository is resolved lazily through Koin's inject delegate on first access, not when
     * the view model is built.
     */
    private val userRepository: UserRepository2 by koin.inject()
    private val apkRepository: ApkRepository by koin.inject()
    private val apkUploadRepository: ApkUploadRepository by koin.inject()
    private val downloadRepository: DownloadRepository by koin.inject()

    /**
     * Only the Koin instance is used to build the view model.
     */
    companion object Factory : ViewModelFactory3<ApkShowStatusViewModel, ApkViewModel>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkShowStatusViewModel {
            return ApkShowStatusViewModel(koin)
        }
    }

    fun isLoggedIn(): Boolean {
        return userRepository.getUserInfo().isLogin
    }

    fun observeDownloadTask(
        apkId: String, albumId: String?
    ) {
        // Whatever getDownloadTask yields for this apk and album ends up in the downloadTask state
        // field.
        execute(
            prop1 = ApkViewModel::downloadTask,
            onSuccess = { copy(downloadTask = it) },
        ) {
            apkRepository.getDownloadTask(apkId, albumId)
        }
    }

    /**
     * Each file entry becomes a model holding its name and url, in the same order; an empty file
     * list still passes an empty list along with the package and version data.
     */
    fun addDownload(downType: DownloadTask.Info) {
        val files = mutableListOf<RvItemStoreRecommendGroupModel>()
        for (file in downType.files) {
            files.add(RvItemStoreRecommendGroupModel(file.name, file.url))
        }
        downloadRepository.addDownload(
            downType.pkgName,
            downType.apkId,
            downType.albumId,
            downType.groupId,
            downType.versionCode,
            downType.versionName,
            files,
            downType.hasStocker)
    }

    fun cancelDownload(
        pkgName: String,
        versionCode: Long,
    ) {
        // The entry is looked up by package and version first, and that found entry is what gets
        // cancelled.
        val info = downloadRepository.find(pkgName,versionCode)
        downloadRepository.cancel(info)
    }

    fun deleteGroup(groupId: String) {
        downloadRepository.removeGroup(groupId)
    }

    fun pauseGroup(groupId: String) {
        downloadRepository.pauseGroup(groupId)
    }

    fun resumeDownload(
        pkgName: String,
        versionCode: Long,
    ) {
        downloadRepository.resume(pkgName)
    }

    fun pauseDownload(
        pkgName: String,
        versionCode: Long,
    ) {
        downloadRepository.pause(pkgName)
    }

    fun removeDownload(pkgName: String) {
        // The package is wrapped in a one-element list for the bulk delete call.
        downloadRepository.delete2(listOf(pkgName), true)
    }

    fun cancelAllDownloads(pkgName: String) {
        downloadRepository.delete2(listOf(pkgName), true)
    }

    fun startUpload(pkgName: String, versionCode: Long) {
        // Runs on the IO dispatcher in viewModelScope, so the stored-entry lookup happens off the
        // main thread. Example: stored version 3 and requested 5 deletes the entry and observes
        // status, requested 3 or lower starts the upload, and no stored entry only observes
        // status.
        viewModelScope.launch(Dispatchers.IO) {
            val info = apkUploadRepository.getUploadEntity(pkgName, versionCode)
            if (info == null ) {
                observeUploadStatus(pkgName)
            } else if (versionCode > info.versionCode) {
                // A stored upload of an older version is dropped before watching the status again
                apkUploadRepository.deleteUpload(pkgName, versionCode)
                observeUploadStatus(pkgName)
            } else {
                uploadApk(pkgName, versionCode)
            }
        }
    }

    fun uploadApk(pkgName: String, versionCode: Long) {
        apkUploadRepository.startUpload(pkgName, versionCode)
    }

    fun submitUpload(pkgName: String, versionCode: Long): Job {
        // Emits the apk file at most once; when no file is found the flow ends empty, flatMapMerge
        // produces nothing, and submitUpload is never updated.
        val apkFileFlow = flow { 
            val file = apkUploadRepository.getApkFile(pkgName, versionCode)
            if (file != null) {
                emit(file)
            }
            // If file is null, don't emit anything
        }
        // Each found file is mapped to its upload flow, and the Job from flowInto is returned to
        // the caller.
        return flowInto(
            apkFileFlow.flatMapMerge { apkFile ->
                apkUploadRepository.uploadEntity(apkFile)
            },
            onSuccess = { copy(submitUpload = it) }
        )
    }

    fun clearUpload(pkgName: String, versionCode: Long) {
        apkUploadRepository.clearUpload(pkgName, versionCode)
    }

    suspend fun getDownloadFileList(pkgName: String, versionCode: Long): List<String> {
        // The file paths are listed on the IO dispatcher, and the suspending caller resumes with
        // the list.
        return withContext(Dispatchers.IO) {
            downloadRepository.listFilePaths(pkgName)
        }
    }

    fun reportApkVersionError(
        apkId: String,
        serverVersionCode: Long,
        serverVersionName: String,
        apkVersionCode: Long,
        apkVersionName: String,
    ) {
        // catch swallows any error from the report, and collect is what actually runs the flow.
        viewModelScope.launch {
            apkRepository.reportVersionError(
                apkId,
                serverVersionCode,
                serverVersionName,
                apkVersionCode,
                apkVersionName
            ).catch { }.collect()
        }
    }

    fun saveApkInfo(
        uniqueId: ApkUniqueId,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        hasStocker: Boolean,
        albumId: String?
    ) {
        // The result of saving the apk is stored in the apkInfo state field.
        execute(
            prop1 = ApkViewModel::apkInfo,
            onSuccess = { copy(apkInfo = it) },
        ) {
            apkRepository.saveApk(uniqueId, label, iconUrl, pkgName, versionCode, versionName, hasStocker, albumId)
        }
    }

    private fun observeUploadStatus(pkgName: String) {
        // Every status emitted for the package is copied into the uploadStatus state field.
        flowInto(
            apkUploadRepository.observeUploadStatus(pkgName, true),
            onSuccess = { copy(uploadStatus = it) }
        )
    }
}
