/*
 * Turns the live install info of a package and its upload record into an InstallState and reports
 * every change through changeBlock. Each observe call combines the InstalledApkSource and
 * UploadRepository flows for one package, resolves each pair with resolveStatus and stores the
 * collecting job under a pkgName,tag key. remove and removeAll cancel those jobs. The class
 * registers itself with the owner's lifecycle on construction, so removeAll also runs on destroy.
 */
package game.hero.ui.element.traditional.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.apk.InstalledApkSource
import app.install.InstallState
import app.install.LocalApkInfo
import game.hero.data.entity.uload.UloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pkgname.PkgName
import upload.repo.UploadRepository
import upload.model.UloadGroupStatus
import kotlin.coroutines.CoroutineContext

class ObserveUloadUseCase(
    owner: LifecycleOwner,
    private val changeBlock: (String, InstallState) -> Unit
) : CoroutineScope,
    DefaultLifecycleObserver,
    KoinComponent {

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * Adding SupervisorJob() replaces the lifecycle scope's job in this context, so one failing
     * observation does not cancel the others; teardown goes through onDestroy calling removeAll.
     */
    override val coroutineContext: CoroutineContext by lazy {
        owner.lifecycleScope.coroutineContext + Dispatchers.IO + SupervisorJob()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removeAll()
    }

    // Single-threaded, so the jobs map is only touched sequentially.
    private val observeDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val removeDispatcher = Dispatchers.IO.limitedParallelism(1)

    private val manager: InstalledApkSource by inject()
    private val storage: UploadRepository by inject()

    private val jobs: MutableMap<String, Job> by lazy { mutableMapOf() }

    /**
     * With local install info it reports Removable with versionCode and sha1, where a null sha1
     * becomes empty; with no info it reports Done.
     */
    private fun fallbackStatus(local: LocalApkInfo?, pkgName: String): InstallState {
        return if (local != null) {
            InstallState.Removing.Removable(pkgName, local.versionCode, local.sha1.orEmpty())
        } else if (local != null) {
            InstallState.Opening.Launch(pkgName)
        } else {
            InstallState.Done
        }
    }

    /**
     * Example: pkgName "a.b" and tag "list" give "a.b,list", so the same package under two tags is
     * tracked as two separate observations.
     */
    private fun buildKey(pkgName: String, tag: String) = "$pkgName,$tag"

    private fun resolveStatus(
        pkgName: String,
        itemStatus: UloadGroupStatus?,
        local: LocalApkInfo?
    ): InstallState {
        // A missing upload record, or a status not matched below, falls back to the local install
        // info.
        return if (itemStatus == null) {
            fallbackStatus(local, pkgName)
        } else {
            when (itemStatus.status) {
                is UloadStatus.Working -> {
                    InstallState.Removing.RemoveWorking(
                        pkgName,
                        itemStatus.progress,
                        itemStatus.curSize,
                        itemStatus.totalSize
                    )
                }

                is UloadStatus.Paused -> {
                    InstallState.Removing.RemovePaused(
                        pkgName,
                        itemStatus.progress
                    )
                }

                is UloadStatus.Fail -> {
                    InstallState.Removing.RemoveFailed(
                        pkgName,
                        itemStatus.progress
                    )
                }

                is UloadStatus.Success -> {
                    InstallState.Removing.RemoveDone
                }

                else -> fallbackStatus(local, pkgName)
            }
        }
    }

    fun observe(
        pkgName: String,
        size: Long,
        sha256: String,
        tag: String
    ): Job {
        // Runs on the single-threaded dispatcher, so the check of jobs and the store at the end
        // cannot interleave with another observe or remove.
        return launch(observeDispatcher) {
            val key = buildKey(pkgName, tag)
            val currentJob = jobs[key]
            // An active job for the key means this observation is already running, so a repeated
            // call does nothing; a cancelled or finished job is replaced.
            if (currentJob?.isActive == true) {
                return@launch
            }

            // conflate keeps only the latest install info if the combine falls behind.
            val localFlow = manager.observeInstalledApk(pkgName).conflate()
            val itemFlow = storage.observeUploadStatus(pkgName, size, sha256)

            // combine emits only after both flows have produced a value, then again whenever
            // either one changes.
            val stateFlow = combine(localFlow, itemFlow) { local, itemStatus ->
                resolveStatus(pkgName, itemStatus, local)
            }
                .flowOn(Dispatchers.IO)
                .onEach { state ->
                    changeBlock(pkgName, state)
                }
                .flowOn(removeDispatcher)

            // Collection is launched in the outer scope, not in this coroutine, so it outlives
            // this short launch and stops only when the stored job is cancelled.
            jobs[key] = stateFlow.launchIn(this@ObserveUloadUseCase)
        }
    }

    fun remove(pkgName: String, tag: String): Job {
        return launch(observeDispatcher) {
            val key = buildKey(pkgName, tag)
            // A key with no job is skipped by the safe call.
            jobs[key]?.cancel()
            jobs.remove(key)
        }
    }

    fun removeAll(): Job {
        return launch(observeDispatcher) {
            jobs.values.forEach { it.cancel() }
            jobs.clear()
        }
    }
}
