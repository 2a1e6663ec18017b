/*
 * Turns an installed-apk flow and a download-status flow for one package into a button state and
 * hands each new state to changeBlock. Each observation is keyed by apkId, pkgName and tag, and
 * its collecting Job is kept in a map. Reads and writes of that map run only inside coroutines on
 * the single-thread dispatcher. The instance adds itself as an observer of the owner's lifecycle,
 * and onDestroy cancels the jobs and the scope.
 */
package game.hero.ui.element.traditional.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.apk.InstalledApkSource
import app.install.InstallState as ApkBtnStatus
import app.install.LocalApkInfo
import download.DownloadRepository
import item2.DownloadItem as ItemStatus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import liststate.BtnStatusUpdater as BtnStatusViewModel

/**
 * Observes the latest download state of an apk by combining the flows of [InstalledApkSource] and [DownloadRepository].
 * [LocalApkInfo] takes priority over [ItemStatus].
 */
class ObserveDloadUseCase(
    owner: LifecycleOwner,
    private val changeBlock: (String, String, ApkBtnStatus) -> Unit,
) : CoroutineScope,DefaultLifecycleObserver, KoinComponent {

    // SupervisorJob 相当于SupervisorScope
    private val context by lazy {
        // With a SupervisorJob, a failure in one collection does not cancel the scope or the other
        // collections.
        Dispatchers.Default + SupervisorJob()
    }
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * The map is not thread-safe, so limiting this dispatcher to one thread keeps observe, remove
     * and removeAll from racing on it.
     */
    private val dispatcher = Dispatchers.Default.limitedParallelism(1)// for modifying jobs.
    private val flowDispatcher = Dispatchers.Default.limitedParallelism(1)// for status change callbacks.

    private val repo by inject<InstalledApkSource>()
    private val store by inject<DownloadRepository>()
    private val jobs by lazy {
        mutableMapOf<String, Job>()
    }


    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removeAll()
        cancel()
    }

    /**
     * canUpData is true only when an older version is installed; for example, installed 3 and
     * requested 5 gives true, and nothing installed gives false.
     */
    private fun makeStatus(local: LocalApkInfo?, apkId: String, pkgName: String, versionCode: Long): ApkBtnStatus {
        val canUpData = local != null && local.versionCode < versionCode
        return ApkBtnStatus.Running.Downloadable(apkId, pkgName, versionCode, canUpData)
    }


    constructor(owner: LifecycleOwner, viewModel: BtnStatusViewModel) : this(owner, { apkId: String, pkgName: String, status: ApkBtnStatus ->
        viewModel.updateBtnStatus(apkId, pkgName, status)
    })

    /**
     * Checks run in order: an installed version at or above the request wins, then a recent enough
     * download state, then Downloadable. For example, installed 3, download 5, requested 5 yields
     * the download's own status.
     */
    private fun computeStatus(apkId: String, pkgName: String, versionCode: Long, itemStatus: ItemStatus?, local: LocalApkInfo?): ApkBtnStatus {
        val status = when {
            local != null && local.versionCode >= versionCode -> {
                ApkBtnStatus.Opening.Launch(pkgName)
            }

            // Download state older than the requested version is ignored and falls through to
            // Downloadable.
            // The repository already gives the download's button state; a task it can't place
            // (Downloadable) falls through to makeStatus.
            itemStatus != null && itemStatus.versionCode >= versionCode -> when (val st = itemStatus.status) {
                is ApkBtnStatus.Running.Downloadable -> makeStatus(local, apkId, pkgName, versionCode)
                else -> st
            }
            else -> {
                makeStatus(local, apkId,pkgName,versionCode)
            }
        }
        return status
    }

    /**
     * Because the tag is part of the key, the same package observed under two tags gets two
     * separate jobs.
     */
    private fun buildKey(apkId: String, pkgName: String, tag: String) = "$apkId,$pkgName,$tag"
    fun observe(apkId: String, pkgName: String, versionCode: Long, tag: String) = launch(dispatcher) {
        val key = buildKey(apkId, pkgName, tag)

        val job = jobs[key]
        // An existing job that is still active is reused, so repeated observe calls for one key
        // start no second collection.
        if (job != null && job.isActive) {
            return@launch
        }

        // combine emits nothing until both flows have emitted once, then recomputes on each change
        // of either.
        combine(
            repo.observeInstalledApk(pkgName),
            store.loadDloadStatus(pkgName)
        ) { local, item ->
            computeStatus(apkId, pkgName, versionCode, item,local)
        }.flowOn(Dispatchers.Default)
            .onEach {
                // The second flowOn puts this callback on flowDispatcher, so callbacks never run
                // in parallel.
                changeBlock(apkId, pkgName, it)
            }.flowOn(flowDispatcher)
            .launchIn(this@ObserveDloadUseCase).apply {
                // The map entry is replaced here; a finished or cancelled job under the same key
                // is overwritten.
                jobs[key] = this
            }
    }

    fun remove(apkId: String, pkgName: String, tag: String): Job = launch(dispatcher) {
        val key = buildKey(apkId, pkgName, tag)
        // Cancels the job, then drops its entry so a later observe call for the key starts fresh.
        jobs[key]?.cancel()
        jobs.remove(key)
    }

    fun removeAll() = launch(dispatcher) {
        jobs.values.forEach {
            it.cancel()
        }
        jobs.clear()
    }

}
