/*
 * Tracks, per package name, three streams (the local APK, the download status and the upload task)
 * and folds each emission into BindApkState through the matching with* function. Each bind call
 * runs on Dispatchers.Default and gets or creates that package's SupervisorJob for the stream
 * under one shared mutex. If that supervisor already has an active child, the call does nothing;
 * otherwise it starts a collector as the supervisor's child. unbind cancels and forgets all three
 * supervisors for a package.
 */
package game.hero.ui.holder.impl.apk.bind

import com.airbnb.mvrx.ViewModelContext
import download.DownloadRepository
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import localapp.LocalAppRepository2
import org.koin.core.Koin
import upload.ApkUploadRepository

class BindApkStatusVM(
    koin: Koin
) : BaseViewModel4<BindApkState>(BindApkState()) {

    /**
     * The factory builds the view model from the Koin instance it is given.
     */
    companion object : ViewModelFactory3<BindApkStatusVM, BindApkState>() {
        override fun create(context: ViewModelContext, koin: Koin): BindApkStatusVM {
            return BindApkStatusVM(koin)
        }
    }

    /**
     * Each repository is resolved lazily from Koin the first time it is used.
     */
    private val localAppRepository: LocalAppRepository2 by koin.inject()
    private val downloadRepository: DownloadRepository by koin.inject()
    private val uploadRepository: ApkUploadRepository by koin.inject()

    /**
     * Each map holds one supervisor per package name; the three maps are read and written only
     * while holding the mutex.
     */
    private val localJobMap: MutableMap<String, Job> = mutableMapOf()
    private val downloadJobMap: MutableMap<String, Job> = mutableMapOf()
    private val uploadJobMap: MutableMap<String, Job> = mutableMapOf()
    private val mutex = Mutex()

    /**
     * Parenting the supervisor to the viewModelScope job means clearing the view model also
     * cancels it. The mutex stops two concurrent binds from each creating a supervisor for the
     * same package.
     */
    private suspend fun getDownloadJob(pkgName: String) = mutex.withLock {
        downloadJobMap.getOrPut(pkgName) {
            SupervisorJob(viewModelScope.coroutineContext.job)
        }
    }

    private suspend fun getLocalJob(pkgName: String) = mutex.withLock {
        localJobMap.getOrPut(pkgName) {
            SupervisorJob(viewModelScope.coroutineContext.job)
        }
    }

    private suspend fun getUploadJob(pkgName: String) = mutex.withLock {
        uploadJobMap.getOrPut(pkgName) {
            SupervisorJob(viewModelScope.coroutineContext.job)
        }
    }

    /**
     * 监听下载任务
     */
    fun bindDownload(pkgName: String, versionCode: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            val job = getDownloadJob(pkgName)
            // Prevents duplicate collectors: a second bindDownload("a") returns here while the
            // first collector is still running.
            if (job.children.any { it.isActive }) return@launch
            // launch(job) makes the collector a child of the package supervisor, so unbind can
            // stop it. launchIn(this) keeps that child active for as long as the flow runs.
            launch(job) {
                downloadRepository.loadDloadStatus(pkgName).onEach { downloadTask ->
                    setState { withDownloadTask(pkgName, downloadTask) }
                }.launchIn(this)
            }
        }
    }

    /**
     * 监听本地安装包
     */
    fun bindLocal(pkgName: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val job = getLocalJob(pkgName)
            if (job.children.any { it.isActive }) return@launch
            launch(job) {
                localAppRepository.observeLocalApk(pkgName).onEach { localApk ->
                    setState { withLocalApk(pkgName, localApk) }
                }.launchIn(this)
            }
        }
    }

    /**
     * 监听上传任务
     */
    fun bindUpload(pkgName: String, versionCode: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            val job = getUploadJob(pkgName)
            if (job.children.any { it.isActive }) return@launch
            launch(job) {
                // The stream collected here is the flow returned by upload for this package and
                // version code.
                uploadRepository.upload(pkgName, versionCode).onEach { uploadTask ->
                    setState { withUploadTask(pkgName, uploadTask) }
                }.launchIn(this)
            }
        }
    }

    fun unbind(pkgName: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Cancels each package supervisor together with its children and removes the map
            // entries, so a later bind creates a fresh supervisor.
            mutex.withLock {
                localJobMap.remove(pkgName)?.cancel()
                downloadJobMap.remove(pkgName)?.cancel()
                uploadJobMap.remove(pkgName)?.cancel()
            }
        }
    }

}
