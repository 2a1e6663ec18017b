/*
 * Mirrors an app-update download into the database. createUpdate starts the download and records
 * its row, the downloader's callbacks then update that row's status and progress, and
 * loadUpdateTask exposes the row as a Flow. Every write is launched in this object's own IO scope.
 * createUpdate and the callback writes share one serial context, while pauseUpdate runs outside
 * it.
 */
package game.hero.data.repository

import com.misaza.analytics.android.sdk.c0_2
import com.tencent.bugly.crashreport.CrashReport
import download.DownloadListener
import download.DownloadResult
import download.Downloader
import task.TaskInfo
import game.hero.common.DownloadException
import game.hero.common.ImageFileHelper
import game.hero.data.database.dao.UpdateDao
import game.hero.data.entity.UpdateEntity
import repo.UpdateRepository
import table.UpdateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import java.io.File
import kotlin.coroutines.CoroutineContext

internal class UpdateRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), UpdateRepository, DownloadListener, CoroutineScope {

    /**
     * SupervisorJob lets one launched write fail, for example from a DAO exception, without
     * cancelling the scope or the writes launched after it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    private val downloader: Downloader by koin.inject()
    private val dao: UpdateDao by koin.inject()

    /**
     * Runs createUpdate and the download-callback writes one at a time, in the order they arrive:
     * a callback raised while createUpdate starts the download writes after its row is inserted,
     * unless createUpdate suspends before then.
     */
    private val callbackWriteContext: CoroutineContext = Dispatchers.IO.limitedParallelism(1)

    init {
        // Registered at construction, so every download callback is mirrored into the database;
        // each callback launches its own write on a serial context, so writes apply in callback order.
        downloader.addListener(this)
    }

    /**
     * Emits null while no row exists for versionCode, and re-emits the converted entity each time
     * the observed row changes.
     */
    override fun loadUpdateTask(versionCode: Long): Flow<UpdateEntity?> =
        dao.observeByVersionCode(versionCode).map { task -> task?.toEntity() }

    override fun pauseUpdate(taskId: String) {
        // Launched on plain IO rather than the serial context, so this write is not ordered
        // against callback writes. The row is marked pausing before the downloader is asked to
        // pause.
        launch {
            dao.markPausing(taskId)
            downloader.pause(taskId)
        }
    }

    /**
     * Nothing is written for pending, so the row keeps its previous status until onStart.
     */
    override fun onPending(downloadId: String) = Unit

    override fun onStart(downloadId: String, totalSize: Long) {
        launch(callbackWriteContext) {
            dao.markStarted(downloadId, totalSize)
        }
    }

    override fun onResume(downloadId: String) {
        launch(callbackWriteContext) {
            dao.markResuming(downloadId)
        }
    }

    override fun onPaused(downloadId: String) {
        launch(callbackWriteContext) {
            dao.markPaused(downloadId)
        }
    }

    override fun onProgress(downloadId: String, progress: Long) {
        launch(callbackWriteContext) {
            dao.updateProgress(downloadId, progress)
        }
    }

    override fun onSuccess(downloadId: String) {
        launch(callbackWriteContext) {
            dao.markSuccess(downloadId)
        }
    }

    override fun onFailed(
        downloadId: String,
        error: String?,
        url: String?,
        cause: Throwable?
    ) {
        launch(callbackWriteContext) {
            // The error text and cause are posted as a handled exception before the row is marked
            // failed.
            CrashReport.postCatchedException(DownloadException(error, cause))
            dao.markFailed(downloadId)
        }
    }

    override fun createUpdate(pkgName: String, versionCode: Long, apkUrl: String, fileSize: Long) {
        launch(callbackWriteContext) {
            // An existing row for this version supplies its dstPath, so the download targets the
            // same file again. With no row, a fresh APK file is created.
            var entity = dao.findByVersionCode(versionCode)
            val dstFile = when (entity) {
                null -> ImageFileHelper.newApkFile()
                else -> File(entity.dstPath)
            }

            val downloadTask = c0_2()
                .j(apkUrl)
                .f(pkgName)
                .k(versionCode)

            // Only a Success result touches the database. Any other result leaves the rows as they
            // were.
            when (val result = downloader.download(pkgName, apkUrl, dstFile.absolutePath, downloadTask)) {
                is DownloadResult.Success -> {
                    when (entity) {
                        null -> {
                            // The new row takes its downloadId from the result's md5, starts at
                            // progress 0 with status INIT, and stores the caller's fileSize.
                            entity = UpdateTask(
                                id = 0,
                                versionCode = versionCode,
                                apkUrl = apkUrl,
                                dstPath = dstFile.absolutePath,
                                downloadId = result.md5,
                                progress = 0L,
                                fileSize = fileSize,
                                status = TaskInfo.TaskStatus.INIT
                            )
                            dao.insert(entity)
                        }
                        else -> {
                            // An existing row is not inserted again. Its status is set to
                            // resuming, keyed by the downloadId stored in that row.
                            dao.markResuming(entity.downloadId)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

}
