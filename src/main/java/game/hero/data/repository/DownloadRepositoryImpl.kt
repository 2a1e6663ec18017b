/*
 * Keeps a local database of download groups and their tasks in step with a download manager, and
 * turns finished downloads into recorded apk and obb files. Public methods return at once and
 * launch coroutines that query the DAO, drive the download manager (create, start, pause and
 * remove tasks) and write status changes back. The manager reports back through the listener
 * callbacks, which are persisted the same way. Completed task ids are pushed into a shared flow,
 * and a single collector started in init extracts each task's file, records what it produced and
 * marks the task extracted or failed. A group id is pkgName joined with versionCode, and
 * placeholder groups created before urls are known are later filled and re-keyed.
 */
package game.hero.data.repository

import android.webkit.URLUtil
import apkrepo.ApkRepository
import archive.ZipArchive
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import dbentity.DownloadGroup
import dbentity.DownloadTask
import dbentity.ExtractedFile
import dbentity.StockerState
import dbentity.TaskStatus
import downloader.CreateTaskResult
import downloader.DownloadListener
import downloader.DownloadManager
import downloader.DownloadUrl
import downloadrepo.DownloadRepository
import game.hero.data.database.dao.DownloadDao
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.repository.mapper.DownloadTaskMapper
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.DownloadEntity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.Koin
import query.DownloadQuery

/**
 * Acts as its own coroutine scope on the IO dispatcher with a SupervisorJob, so one launched
 * coroutine that throws does not cancel the others or the scope. It also registers itself as the
 * download manager's listener and as a network status listener.
 */
internal class DownloadRepositoryImpl(
    koin: Koin,
) : CoroutineScope by CoroutineScope(Dispatchers.IO + SupervisorJob()),
    DownloadRepository,
    DownloadListener,
    NetworkUtils.OnNetworkStatusChangedListener {
    private val okHttpClient by koin.inject<OkHttpClient>()
    private val downloadDao by koin.inject<DownloadDao>()
    private val downloadManager by koin.inject<DownloadManager>()
    private val apkRepository by koin.inject<ApkRepository>()
    /**
     * Downloads go under the app's internal files directory, in one subdirectory per package name
     * created by createTaskList.
     */
    private val downloadDir: File by lazy {
        File(Utils.getApp().filesDir, "download")
    }

    /**
     * With an unbounded extra buffer, emit never suspends while a collector exists. There is no
     * replay, though, so ids emitted while nothing is subscribed are dropped.
     */
    private val extractFileFlow = MutableSharedFlow<String>(
        extraBufferCapacity = Int.MAX_VALUE,
    )

    init {
        startInitDownload()
        downloadManager.setListener(this)
        // A single collector handles ids one after another, so two extractions never run at the
        // same time.
        launch(Dispatchers.Default) {
            extractFileFlow.onEach { id ->
                extractFile(id)
            }.launchIn(this)
        }
        launch(Dispatchers.IO) {
            // Waits until the collector above has subscribed before re-queuing stored completed
            // tasks; otherwise those emissions would be dropped for lack of a subscriber.
            extractFileFlow.subscriptionCount.first { it > 0 }
            extractSuccessTask()
        }
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    /**
     * The group id is passed as the lookup key, so paths are found for the group built from
     * pkgName and versionCode.
     */
    override suspend fun loadFilePaths(pkgName: String, versionCode: Long): List<String> {
        val taskInfoId = createGroupId(pkgName, versionCode)
        return downloadDao.queryFilePaths(taskInfoId)
    }

    override fun loadTaskList(list: List<DownloadQuery>): Flow<List<DownloadEntity>> {
        // Only the groupId of each query is used for the lookup.
        return downloadDao.observeTaskInfosByGroups(list.map {
            it.groupId
        }).map { DownloadTaskMapper.toEntities(it) }
    }

    override fun loadTaskList(): Flow<List<DownloadEntity>> {
        return downloadDao.observeTaskInfos().map { DownloadTaskMapper.toEntities(it) }
    }

    override fun observeTaskStatus(pkgName: String, versionCode: Long): Flow<DownloadEntity?> {
        // A group with no task row maps to null. distinctUntilChanged drops an emission whose
        // mapped entity equals the previous one.
        return downloadDao.observeTaskInfo(pkgName, versionCode).map { info ->
            info?.let { DownloadTaskMapper.toEntities(listOf(it)).firstOrNull() }
        }.distinctUntilChanged()
    }

    override suspend fun loadTasksByPkg(pkgName: String): List<DownloadEntity> {
        return DownloadTaskMapper.toEntities(downloadDao.queryTaskInfosByPkg(pkgName))
    }

    override fun createGroupId(pkgName: String, versionCode: Long): String {
        // Plain concatenation with no separator, for example "com.game.app" and 12 give
        // "com.game.app12".
        return "$pkgName$versionCode"
    }

    override fun onError(downloadId: String, url: String?, throwable: Throwable?) {
        // Each callback returns immediately and persists the change in a coroutine of this scope.
        launch {
            downloadDao.markFailed(listOf(downloadId))
        }
    }

    override fun onResume(downloadId: String) {
        launch {
            downloadDao.markResumed(listOf(downloadId))
        }
    }

    override fun onProgress(downloadId: String, curSize: Long) {
        launch {
            downloadDao.updateProgress(downloadId, curSize)
        }
    }

    override fun onPaused(downloadId: String) {
        launch {
            downloadDao.markPaused(listOf(downloadId))
        }
    }

    override fun onDisconnected() {

    }

    override fun onSuccess(downloadId: String) {
        launch {
            // The status is written before the id is queued. If the order were reversed,
            // extraction could mark the task extracted first and this write would then overwrite
            // it.
            downloadDao.markSuccess(listOf(downloadId))
            extractFileFlow.emit(downloadId)
        }
    }

    override fun onStart(downloadId: String, totalSize: Long) {
        launch {
            downloadDao.markStarted(downloadId, totalSize)
        }
    }

    override fun extractGroupFile(groupId: String) {
        launch {
            // Re-runs extraction for finished tasks of the group, resetting each to success first.
            // extractFile then only re-marks tasks that already have recorded files, and extracts
            // the rest again.
            downloadDao.loadTasksByGroup(groupId).filter {
                it.status == TaskStatus.Completed ||
                        it.status == TaskStatus.Extracted
            }.forEach {
                downloadDao.markSuccess(listOf(it.taskId))
                extractFileFlow.emit(it.taskId)
            }
        }
    }

    override fun pauseByGroupId(groupId: String) {
        launch {
            downloadDao.queryTasksByGroup(groupId).let {
                pause(it)
            }
        }
    }

    override fun resumeByGroupId(pkgName: String, versionCode: Long) {
        launch {
            createGroupId(pkgName, versionCode).let { groupId ->
                downloadDao.queryTasksByGroup(groupId).let { taskList ->
                    resume(taskList)
                }
            }
        }
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // Reconnecting restarts every stored task that is not paused or finished.
        startFailedDownload()
    }

    override fun deleteGroups(list: List<String>, deleteFile: Boolean) {
        launch {
            // Groups are deleted one after another inside a single coroutine.
            list.forEach {
                delete(it, deleteFile)
            }
        }
    }

    override fun resumeByGroupId(groupId: String) {
        launch {
            downloadDao.queryTasksByGroup(groupId).let {
                resume(it)
            }
        }
    }

    override fun pauseByGroupId(pkgName: String, versionCode: Long) {
        launch {
            createGroupId(pkgName, versionCode).let { groupId ->
                pause(downloadDao.queryTasksByGroup(groupId))
            }
        }
    }

    override fun createPreDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        hasStocker: Boolean,
        albumId: String?,
    ) {
        launch {
            val groupId = createGroupId(pkgName, versionCode)
            // An existing group with the same id is deleted first, together with its files.
            if (downloadDao.existsGroup(groupId)) {
                delete(groupId, true)
            }
            // Present or Absent is stored here. resume later reads it to re-request the real
            // download for a paused placeholder group.
            val stockerState = StockerState.Present.takeIf { hasStocker } ?: StockerState.Absent
            val groupInfo = DownloadGroup(
                groupId,
                apkId,
                label,
                iconUrl,
                pkgName,
                versionName,
                versionCode,
                System.currentTimeMillis(),
                stockerState,
                albumId,
            )
            // Placeholder task until the real download urls are known
            val downloadTask = DownloadTask(
                0L,
                UUID.randomUUID().toString(),
                groupId,
                "",
                "",
                0L,
                100L,
                TaskStatus.Pending,
            )
            // Group and placeholder task are written in one DAO call.
            downloadDao.insertGroup(groupInfo, listOf(downloadTask))
        }
    }

    override fun pauseByPkg(pkgName: String) {
        launch {
            downloadDao.queryTasksByPkg(pkgName).let {
                pause(it)
            }
        }
    }

    override fun createDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        urls: List<DownloadUrl>,
        albumId: String?,
    ) {
        launch {
            val groupId = createGroupId(pkgName, versionCode)
            var createTask = false
            // An existing group is reused only when it has exactly as many tasks as the new urls
            // and every new url is among them. For example, stored [a, b] with new [b, a] resumes,
            // while new [a] or [a, c] deletes the group and its files and creates fresh tasks.
            if (downloadDao.queryGroup(groupId) != null) {
                val taskList = downloadDao.queryTasksByGroup(groupId)
                val taskUrls = taskList.map { it.url }
                if (taskList.size == urls.size && urls.all { taskUrls.contains(it.url) }) {
                    // This launches a separate coroutine, so the resume runs on its own after this
                    // one returns.
                    resumeByGroupId(createGroupId(pkgName, versionCode))
                } else {
                    delete(groupId, true)
                    createTask = true
                }
            } else {
                createTask = true
            }
            if (!createTask) {
                return@launch
            }
            // Unknown stocker state means resume will never re-request this group through
            // apkRepository.
            val groupInfo = DownloadGroup(
                groupId,
                apkId,
                label,
                iconUrl,
                pkgName,
                versionName,
                versionCode,
                System.currentTimeMillis(),
                StockerState.Unknown,
                albumId,
            )
            // If any task fails to be created, the group is not inserted.
            val downloadList = try {
                // On failure no group row is written; createTaskList has already removed the
                // manager tasks it created.
                createTaskList(groupId, pkgName, urls)
            } catch (e: Exception) {
                return@launch
            }
            downloadDao.insertGroup(groupInfo, downloadList)
        }
    }

    override fun resumeByPkg(pkgName: String) {
        launch {
            downloadDao.queryTasksByPkg(pkgName).let {
                resume(it)
            }
        }
    }

    override fun fillPreTask(
        groupId: String,
        label: String,
        iconUrl: String,
        versionCode: Long,
        pkgName: String,
        urls: List<DownloadUrl>,
    ) {
        launch {
            // Real tasks are created first; placeholder tasks are removed only once that succeeds.
            // The group is then re-keyed to pkgName plus versionCode, which may differ from groupId.
            val newGroupId = createGroupId(pkgName, versionCode)
            val downloadList = try {
                createTaskList(newGroupId, pkgName, urls)
            } catch (e: Exception) {
                return@launch
            }
            // Placeholder tasks are found by the old id, so they must be deleted before the group
            // is re-keyed.
            downloadDao.deleteTasksByGroup(groupId)
            downloadDao.updateGroup(groupId, newGroupId, label, iconUrl, versionCode)
            downloadDao.insertTasks(downloadList)
        }
    }

    override fun deleteTasks(list: List<DownloadQuery>, deleteFile: Boolean) {
        launch {
            list.forEach {
                delete(it.groupId, deleteFile)
            }
        }
    }

    /**
     * Builds one Pending task per url, each at downloadDir/pkgName/<name guessed from the url>.
     * Every task is registered with the download manager before it is returned.
     */
    private suspend fun createTaskList(
        groupId: String,
        pkgName: String,
        urls: List<DownloadUrl>,
    ): List<DownloadTask> {
        val taskList = mutableListOf<DownloadTask>()
        val dstDir = File(downloadDir, pkgName).apply {
            mkdirs()
        }
        // Each DownloadUrl is copied with only its url and totalSize before use.
        urls.map { DownloadUrl(it.url, it.totalSize) }.forEach {
            val downloadUrl = it.url
            val downloadFileName = guessFileName2(downloadUrl)
            val downloadFile = File(dstDir, downloadFileName)
            // A single Failure removes the tasks already created and throws, so the caller gets no
            // list at all.
            taskList.add(
                when (val result = downloadManager.createTask(
                    downloadUrl,
                    downloadFile.absolutePath,
                    it.totalSize,
                )) {
                    is CreateTaskResult.Failure -> {
                        // Only tasks added before the failing url exist at this point, so those
                        // are the ones removed.
                        taskList.forEach { created -> downloadManager.removeTask(created.taskId) }
                        throw Exception("create download task failed")
                    }
                    is CreateTaskResult.Success -> DownloadTask(
                        0L,
                        result.downloadId,
                        groupId,
                        it.url,
                        downloadFile.absolutePath,
                        0L,
                        it.totalSize,
                        TaskStatus.Pending,
                    )
                },
            )
        }
        return taskList
    }

    /**
     * Removes a group completely: its manager tasks, its extracted files and its database rows.
     * Downloaded archives and per-task extract paths are deleted only when deleteFile is true.
     */
    private suspend fun delete(groupId: String, deleteFile: Boolean) {
        val taskList = downloadDao.queryTasksByGroup(groupId)
        taskList.forEach { taskInfo ->
            if (deleteFile) {
                (downloadDao.queryDownloadPaths(taskInfo.taskId) + downloadDao.queryExtractPaths(taskInfo.taskId))
                    .distinct()
                    .map { File(it) }
                    .filter { it.exists() }
                    .forEach { it.delete() }
            }
            // Manager tasks are removed whether or not files are deleted.
            downloadManager.removeTask(taskInfo.taskId)
        }
        // Files recorded as extracted for the group are deleted even when deleteFile is false.
        downloadDao.queryExtractedFiles(groupId).forEach { extractedFile ->
            File(extractedFile.path).delete()
        }
        // The group row is deleted last, after its task and file paths have been read.
        downloadDao.deleteGroup(groupId)
    }

    private suspend fun recordFile(groupId: String, taskId: String, file: File) {
        downloadDao.insertExtractedFile(
            ExtractedFile(
                0,
                groupId,
                taskId,
                file.absolutePath,
            ),
        )
    }

    /**
     * Only active real tasks are sent to the manager, because placeholder tasks have no real
     * download there. The status writes below then cover the whole list.
     */
    private suspend fun pause(taskList: List<DownloadTask>) {
        taskList.filter {
            it.status.isActive()
        }.filter {
            !it.isPreTask
        }.forEach {
            downloadManager.pauseTask(it.taskId)
        }
        // Waiting tasks stay Waiting. Finished tasks keep their status. Every other status is
        // written as paused.
        taskList.filter {
            // Example: statuses [Waiting, Completed, Paused] leave the first as Waiting, leave
            // Completed untouched, and write the third as paused.
            it.status == TaskStatus.Waiting
        }.map {
            it.taskId
        }.let {
            downloadDao.markWaiting(it)
        }
        taskList.filter {
            it.status != TaskStatus.Waiting &&
                    it.status != TaskStatus.Completed &&
                    it.status != TaskStatus.Extracted
        }.map {
            it.taskId
        }.let {
            downloadDao.markPaused(it)
        }
    }

    /**
     * Starts the resumable real tasks through the manager. When every resumable task is a
     * placeholder, it instead asks apkRepository to request the real download. An empty resumable
     * list falls into the placeholder branch, which then has nothing to do.
     */
    private suspend fun resume(taskList: List<DownloadTask>) {
        val resumableList = taskList.filter {
            it.status.isResumable()
        }
        // Example: resumable [placeholder, real] starts only the real task, but both are marked
        // resumed below.
        if (!resumableList.all { it.isPreTask }) {
            resumableList.filter {
                !it.isPreTask
            }.forEach {
                downloadManager.startTask(it.taskId)
            }
        } else {
            // Only placeholder tasks: request the real download for groups whose tasks are all paused
            val groupIdMap = resumableList.groupBy { it.groupId }
            for (groupId in groupIdMap.keys) {
                val groupInfo = downloadDao.queryGroup(groupId) ?: continue
                val groupTasks = groupIdMap[groupId] ?: continue
                // Re-requesting happens only when every resumable task of the group is Paused.
                if (groupTasks.all { it.status == TaskStatus.Paused }) {
                    val apkId = ApkUniqueId.ApkId(groupInfo.apkId)
                    val hasStocker = when (groupInfo.stockerState) {
                        StockerState.Unknown -> null
                        StockerState.Absent -> false
                        StockerState.Present -> true
                    }
                    // Groups whose stocker state is Unknown are skipped.
                    if (hasStocker != null) {
                        // The request flow is collected to completion, with errors swallowed so
                        // that one group's failure does not stop the loop.
                        apkRepository.requestDownload(
                            apkId,
                            groupInfo.label,
                            groupInfo.iconUrl,
                            groupInfo.pkgName,
                            groupInfo.versionCode,
                            groupInfo.versionName,
                            hasStocker,
                            groupInfo.albumId,
                        ).catch { }.collect()
                    }
                }
            }
        }
        // Only the resumable tasks are marked resumed.
        downloadDao.markResumed(resumableList.map { it.taskId })
        // Called after every resume, whichever branch ran.
        apkRepository.refreshDownloads()
    }

    /**
     * Turns one completed download into recorded files. It returns silently if the task or its
     * group no longer exists, for example after a delete.
     */
    private suspend fun extractFile(downloadId: String) {
        val task = downloadDao.queryTask(downloadId) ?: return
        val taskInfo = downloadDao.queryGroup(task.groupId) ?: return
        val files = downloadDao.queryExtractedFilesByTask(downloadId)
        // Files are already recorded, for example when extractGroupFile re-queues a task, so the
        // status is set again without extracting.
        if (files.isNotEmpty()) {
            downloadDao.markExtracted(listOf(downloadId))
            return
        }
        try {
            val originFile = File(task.filePath)
            // Any exception, such as a bad archive or an entry that would land outside the extract
            // folder, ends in markFailed instead of extracted.
            val collected = collectApkFiles(listOf(originFile))
            val groupId = taskInfo.groupId
            collected.forEach {
                recordFile(groupId, downloadId, it)
            }
            // A file with none of the handled extensions yields no records but is still marked
            // extracted.
            downloadDao.markExtracted(listOf(downloadId))
        } catch (e: Exception) {
            downloadDao.markFailed(listOf(downloadId))
        }

    }

    /**
     * Walks files and directories recursively. .obb files are kept, .apk files are kept unless the
     * zip is encrypted, and .xapk files are always unpacked. Unpacked content is walked again, and
     * every other file is ignored.
     */
    private fun collectApkFiles(collectRoot: List<File>): List<File> {
        val collectedFiles = mutableListOf<File>()
        for (element in collectRoot) {
            when {
                element.isFile -> {
                    when (element.extension) {
                        "obb" -> {
                            collectedFiles.add(element)
                        }

                        "apk" -> {
                            // An encrypted apk is treated as a container: it is unpacked and its
                            // contents are collected instead of the apk itself.
                            val isEncryptedApk = ZipArchive(element).isEncrypted()
                            if (isEncryptedApk) {
                                val unzipped = unzipApk(element)
                                collectedFiles.addAll(
                                    collectApkFiles(unzipped),
                                )
                            } else {
                                collectedFiles.add(element)
                            }
                        }

                        "xapk" -> {
                            // Example: game.xapk holding base.apk and data/main.obb is unpacked to
                            // game.xapk_extract. The walk then returns base.apk and, through the
                            // data directory, main.obb.
                            collectedFiles.addAll(unzipApk(element).let {
                                collectApkFiles(it)
                            })
                        }
                    }
                }

                element.isDirectory -> {
                    // listFiles returns null when the directory cannot be read, which is treated
                    // as empty.
                    collectedFiles.addAll(element.listFiles()?.let {
                        collectApkFiles(it.toList())
                    } ?: emptyList())
                }
            }
        }
        return collectedFiles
    }

    private suspend fun extractSuccessTask() {
        // Re-queues tasks left in the success state, for example when the app stopped before their
        // extraction finished.
        val tasks = downloadDao.querySuccessTasks()
        tasks.forEach {
            extractFileFlow.emit(it.taskId)
        }
    }

    private fun fetchContentLength(url: String): Long {
        val request = Request.Builder().head().url(url).build()
        val response = okHttpClient.newCall(request).execute()
        val responseBody = response.networkResponse
        val contentLengthString = responseBody?.header("Content-Length")
        val totalSize = contentLengthString ?: throw Exception("get content-length failed")
        return totalSize.toLong()
    }

    private fun startInitDownload() {
        // Restarts active tasks once, when the repository is constructed.
        launch {
            downloadDao.queryAllTasks().filter {
                it.status.isActive()
            }.map {
                it.taskId
            }.forEach {
                downloadManager.startTask(it)
            }
        }
    }

    private fun startFailedDownload() {
        launch {
            // On reconnect, stored tasks are started unless they are paused or finished.
            downloadDao.queryAllTasks().filter {
                it.status != TaskStatus.Paused &&
                        it.status != TaskStatus.Completed &&
                        it.status != TaskStatus.Extracted
            }.map {
                it.taskId
            }.forEach {
                downloadManager.startTask(it)
            }
        }
    }

    private fun unzipApk(file: File): List<File> {
        val zipFile = ZipArchive(file)
        // The output goes next to the archive, for example /files/download/pkg/game.xapk unpacks
        // to /files/download/pkg/game.xapk_extract.
        val outDir = File(file.parentFile, "${file.name}_extract")
        // Encrypted packages use a fixed archive password
        if (zipFile.isEncrypted()) {
            zipFile.setPassword("APKSSR YYDS".toCharArray())
        }
        // Every entry is checked before anything is written, so a single bad entry aborts the
        // whole extraction.
        requireEntriesInside(file, outDir)
        zipFile.extractAll(outDir.absolutePath)
        // Only top-level entries are returned; collectApkFiles descends into any directories.
        return outDir.listFiles()?.toList() ?: emptyList()
    }

    private fun requireEntriesInside(file: File, outDir: File) {
        // A separator is appended so that a sibling such as x_extract2 is not taken as inside
        // x_extract.
        val basePath = outDir.canonicalPath + File.separator
        ZipFile(file).use { zip ->
            for (entry in zip.entries()) {
                // Example: with basePath /d/x_extract/, the entry ../evil.apk resolves to
                // /d/evil.apk/ and throws, while a/b.obb resolves to /d/x_extract/a/b.obb/ and
                // passes.
                val targetPath = File(outDir, entry.name).canonicalPath + File.separator
                if (!targetPath.startsWith(basePath)) {
                    throw Exception("Entry is outside of the target dir: ${entry.name}")
                }
            }
        }
    }

    private fun guessFileName2(url: String): String {
        return URLUtil.guessFileName(url, null, null)
    }

}
