/*
 * Keeps a local database of download groups, their per-file tasks and install previews in step
 * with a downloader, and exposes them as flows for display. Request methods run as coroutines on
 * this object's own scope: they write rows through the DAO and hand URLs and target paths to the
 * downloader. The downloader's listener callbacks then write status and progress back to the same
 * rows. When a task finishes, its file is scanned, bundles are unpacked, and the apk and obb paths
 * found are stored as extracted-file rows. Unfinished tasks are enqueued again at construction and
 * whenever the network reconnects, and resume, pause, finish and cancel each send an analytics
 * event.
 */
package game.hero.data.repository

import android.webkit.URLUtil
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.misaza.analytics.android.sdk.DataAPI
import com.misaza.analytics.android.sdk.EventProperties
import dloaddb.ApkItemModel
import dloaddb.DownloadGroup
import dloaddb.DownloadPreview
import dloaddb.DownloadTask
import dloaddb.ExtractedFile
import dloaddb.GroupPreview
import dloaddb.TaskStatus
import dloadmodel.DloadFile
import dloadmodel.DloadInfo
import dloadmodel.DloadSummary
import downloader.DownloadListener
import downloader.DownloadResult
import downloader.Downloader2
import game.hero.common.entity.value.apk.ApkId
import game.hero.common.ext.mapList
import game.hero.data.database.dao.DownloadDao
import game.hero.data.entity.DloadState.PreviewState
import game.hero.data.repository.mapper.DloadStatusMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import org.koin.core.Koin
import taskmanager.ApkTaskManager
import tracking.withGroup
import tracking.withTask
import tracking.withTaskGroup
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Most entry points return at once and do their work in a launched coroutine, so callers see the
 * outcome only through the observed flows or later reads.
 */
class DloadRepositoryImpl(koin: Koin) : ApkTaskManager, CoroutineScope, DownloadListener,
    NetworkUtils.OnNetworkStatusChangedListener {

    private val dao by koin.inject<DownloadDao>()

    private val downloader by koin.inject<Downloader2>()

    private val dataApi by lazy { koin.get<DataAPI>() }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope or the other coroutines
     * started on it.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.Default }

    /**
     * Every group's files go under this directory, in a subfolder named by apk id and then package
     * name.
     */
    private val downloadDir by lazy { File(PathUtils.getExternalAppDownloadPath()) }

    /**
     * Runs after the fields above, so the lazy DAO and downloader are resolved here: tasks left
     * unfinished by an earlier run are enqueued again, then this object starts receiving download
     * and network callbacks.
     */
    init {
        resumeDownloading()
        downloader.addListener(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    private fun getFileName(url: String): String {
        // With no content disposition or mime type, the name comes from the URL alone, so two URLs
        // ending in the same name map to the same file in a group's folder.
        return URLUtil.guessFileName(url, null, null)
    }

    private fun GroupPreview.toGroupEntity(): DloadInfo {
        // The task whose status has the smallest rank decides the group's status; a group without
        // tasks counts as Idle.
        val minStatus = tasks.minByOrNull { it.status.rank }?.status ?: TaskStatus.Idle
        val downloadedSize = tasks.sumOf { it.downloadedSize }
        val totalSize = tasks.sumOf { it.totalSize }
        // Byte counts are sums over all tasks; progress is 0f when the total is 0, which avoids
        // dividing by zero, and 50 of 200 bytes gives 0.25.
        return DloadInfo(
            apkId = ApkId(group.apk.id),
            label = group.apk.label,
            versionCode = group.apk.versionCode,
            iconUrl = group.apk.iconUrl,
            downloadedBytes = downloadedSize,
            totalBytes = totalSize,
            progress = if (downloadedSize >= 0L && totalSize > 0L) downloadedSize * 1f / totalSize else 0f,
            status = DloadStatusMapper.map(minStatus)
        )
    }

    /**
     * A preview carries no byte counts; versionState -1 maps to Missing, 0 to Latest, and any
     * other value to Outdated, which keeps that value.
     */
    private fun DownloadPreview.toPreviewEntity(): DloadInfo {
        return DloadInfo(
            apkId = ApkId(apk.id),
            label = apk.label,
            versionCode = apk.versionCode,
            iconUrl = apk.iconUrl,
            downloadedBytes = 0L,
            totalBytes = 0L,
            progress = 0f,
            status = when (versionState) {
                -1 -> PreviewState.Missing(path)
                0 -> PreviewState.Latest(path)
                else -> PreviewState.Outdated(path, versionState)
            }
        )
    }

    /**
     * Every file is enqueued before anything is written, so a failed enqueue throws out of here
     * before the group and its tasks are inserted in one DAO call.
     */
    private suspend fun createNewTask(
        groupInfo: DownloadGroup,
        dloadFileList: List<DloadFile>
    ) {
        val groupApkId = groupInfo.apk.id
        val groupPackageName = groupInfo.apk.packageName
        val attr = EventProperties().withGroup(groupInfo)
        val taskList = createTaskList(groupApkId, groupPackageName, dloadFileList, attr)
        dao.insertGroupWithTasks(groupInfo, taskList)
    }

    private suspend fun createTaskList(
        groupApkId: String,
        groupPackageName: String,
        dloadFileList: List<DloadFile>,
        attr: EventProperties
    ): List<DownloadTask> {
        val targetDir = File(File(downloadDir, groupApkId), groupPackageName)
        targetDir.mkdirs()

        // Holds the tasks enqueued so far in this call, so a later failure can cancel exactly
        // those.
        val created = mutableListOf<DownloadTask>()
        return dloadFileList.map { taskInfo ->
            val fileName = getFileName(taskInfo.url)
            val targetFile = File(targetDir, fileName)
            // Each task gets a copy of the group's event properties plus its own URL.
            val taskAttr = EventProperties(attr).apply { putUrl(taskInfo.url) }
            when (val result = downloader.enqueue(
                groupPackageName,
                taskInfo.url,
                targetFile.absolutePath, taskAttr
            )) {
                is DownloadResult.Failure -> {
                    // One failed enqueue aborts the whole list, so the caller never reaches the
                    // group insert. Downloads already enqueued from this list are cancelled.
                    created.forEach { downloader.cancel(it.id) }
                    throw Exception("create download task failed,${result.message}")
                }

                is DownloadResult.Success -> {
                    // A new row starts as Pending, with the downloader's id and the size given in
                    // the file list.
                    DownloadTask(
                        0L,
                        result.id,
                        groupApkId,
                        taskInfo.url,
                        targetFile.absolutePath,
                        0L,
                        taskInfo.size,
                        TaskStatus.Pending
                    ).also { created.add(it) }

                }
            }
        }

    }

    /**
     * The downloader is told to cancel before the row is removed.
     */
    private suspend fun deleteTask(taskInfo: DownloadTask) {
        downloader.cancel(taskInfo.id)
        dao.deleteTask(taskInfo)
    }

    /**
     * Matches old and new tasks by URL alone: with stored URLs a and b and new URLs b and c, a is
     * cancelled and deleted, c is created, and b is left as it is. The new tasks are enqueued
     * before any deletion, so a failed enqueue throws with the old tasks untouched.
     */
    private suspend fun diffTask(
        groupInfo: DownloadGroup,
        dloadFileList: List<DloadFile>
    ) {
        //数据库中已有的任务
        val existingTasks = dao.getTasksByApk(groupInfo.apk.id)
        //找出需要删除的旧任务
        val deleteTaskList = existingTasks.filter { oldTask ->
            dloadFileList.none { newTask ->
                newTask.url == oldTask.url
            }
        }
        //找出新任务列表中需要新创建的任务
        val insertTaskList = dloadFileList.filter { newTask ->
            existingTasks.none { oldTask ->
                oldTask.url == newTask.url
            }
        }
        val groupApkId = groupInfo.apk.id
        val groupPackageName = groupInfo.apk.packageName
        val attr = EventProperties().withGroup(groupInfo)
        val newTaskList = createTaskList(groupApkId, groupPackageName, insertTaskList, attr)
        deleteTaskList.forEach { task ->
            deleteTask(task)
        }
        dao.insertGroupWithTasks(groupInfo, newTaskList)
    }

    /**
     * Scanning and unpacking run on the IO dispatcher; the task becomes Success only after every
     * found file is recorded, and any exception on the way marks it Failed instead.
     */
    private fun doExtractFile(taskInfo: DownloadTask) {
        launch(Dispatchers.IO) {
            try {
                collectApkFiles(listOf(File(taskInfo.filePath))).forEach {
                    insertFileRecord(taskInfo.apkId, taskInfo.id, it)
                }
                dao.updateStatus(taskInfo.id, TaskStatus.Success)
            } catch (e: Exception) {
                e.printStackTrace()
                dao.updateStatus(taskInfo.id, TaskStatus.Failed)
            }
        }
    }

    /**
     * The row stores the absolute path, which getSuccessFileList later returns.
     */
    private suspend fun insertFileRecord(apkId: String, taskId: String, file: File) {
        val record = ExtractedFile(0, apkId, taskId, file.absolutePath)
        dao.insertExtractedFile(record)
    }

    /**
     * Walks files and folders depth first: a folder holding a.apk, b.obb and c.txt gives a.apk and
     * b.obb, a bundle is unpacked and its contents scanned the same way, and a path that does not
     * exist gives nothing.
     */
    @Throws(ZipException::class)
    private fun collectApkFiles(fileList: List<File>): List<File> {
        val result = mutableListOf<File>()
        fileList.forEach { file ->
            val collected = if (file.isFile) {
                when (file.extension) {
                    "apk" -> {
                        // An encrypted apk is a bundle that has to be unpacked first
                        val isXapk = ZipFile(file).isEncrypted
                        if (isXapk) {
                            collectApkFiles(extractXapk(file))
                        } else {
                            listOf(file)
                        }
                    }

                    "obb" -> {
                        listOf(file)
                    }

                    "xapk" -> {
                        collectApkFiles(extractXapk(file))
                    }

                    else -> emptyList()
                }
            } else if (file.isDirectory) {
                // listFiles returns null when the folder cannot be read, which is treated as
                // empty.
                file.listFiles()?.flatMap { child ->
                    collectApkFiles(listOf(child))
                } ?: emptyList()
            } else {
                emptyList()
            }
            result.addAll(collected)
        }
        return result
    }

    @Throws(ZipException::class)
    private fun extractXapk(file: File): List<File> {
        val zipFile = ZipFile(file)
        // Contents are unpacked into a sibling folder named after the archive with an "_extract"
        // suffix.
        val targetDir = File(file.parentFile, "${file.name}_extract")
        if (zipFile.isEncrypted) {
            zipFile.setPassword("<zip-password>".toCharArray())
        }
        // Every entry name is resolved against the canonical target before extraction, so a name
        // such as one climbing up with "..", which lands outside the folder, aborts the whole
        // archive with a ZipException before any file is written.
        val canonicalTarget = targetDir.canonicalFile
        zipFile.fileHeaders.forEach { header ->
            val entryFile = File(canonicalTarget, header.fileName).canonicalFile
            if (!entryFile.toPath().startsWith(canonicalTarget.toPath())) {
                throw ZipException("Entry is outside of the target dir: ${header.fileName}")
            }
        }
        zipFile.extractAll(targetDir.absolutePath)
        // Only the top level of the extraction folder is returned; collectApkFiles descends into
        // any subfolders.
        return targetDir.listFiles()?.toList() ?: emptyList()
    }

    /**
     * An apk id is picked when it appears in more than one group or in more than one preview;
     * groups with ids x, x and y give [x, x]. Ids from both checks are passed together to the
     * group delete.
     */
    override suspend fun deleteAllErrorTask() {
        val groups = dao.getAllGroups()
        val duplicateGroupApkIds: List<String> =
            groups.groupBy { it.apk.id }
                .filter { it.value.size > 1 }
                .values
                .flatMap { group -> group.map { it.apk.id } }

        val previewList = dao.getAllPreviews()
        val duplicatedPreviews = previewList.groupBy { it.apk.id }
            .filter { it.value.size > 1 }
            .values
            .flatMap { item -> item.map { it.apk.id } }
        val duplicateIds = duplicateGroupApkIds + duplicatedPreviews
        dao.deleteGroupsByApk(duplicateIds)
    }

    override suspend fun getSuccessFileList(apkId: String): List<String> {
        // The fileName field holds the absolute path written by insertFileRecord.
        return dao.getExtractedFiles(apkId).map {
            it.fileName
        }
    }

    /**
     * A valid apk id is looked up through its groups and previews; otherwise the newest preview
     * stored for the package name is used.
     */
    override fun loadDloadStatus(apkId: String, pkgName: String): Flow<DloadInfo?> {
        return if (ApkId.isValid(apkId)) {
            combine(
                dao.observeTasksByApk(apkId).distinctUntilChanged(),
                dao.observeGroupsByApk(apkId).distinctUntilChanged()
            ) { previews, groups ->
                // Show whichever of preview and download group has the newer version
                val previewPick =
                    previews.maxByOrNull { preview -> preview.apk.versionCode }
                // Each side picks its highest version code; on a tie the download group wins, so a
                // preview at 13 beats a group at 12, while 12 against 12 shows the group.
                val groupPick =
                    groups.maxByOrNull { group -> group.group.apk.versionCode }
                if (previewPick != null && groupPick != null) {
                    if (previewPick.apk.versionCode > groupPick.group.apk.versionCode) {
                        previewPick.toPreviewEntity()
                    } else {
                        groupPick.toGroupEntity()
                    }
                } else if (groupPick != null) {
                    groupPick.toGroupEntity()
                } else if (previewPick != null) {
                    previewPick.toPreviewEntity()
                } else {
                    null
                }
            }
        } else {
            dao.observePreviewsByPkg(pkgName).distinctUntilChanged().map { previews ->
                previews.maxByOrNull { preview -> preview.apk.versionCode }?.toPreviewEntity()
            }
        }
    }

    /**
     * Each group is reduced to the task with the smallest status rank; with no tasks the id falls
     * back to -1 and the status to Pending.
     */
    override fun observeDownloadList(): Flow<List<DloadSummary>> {
        val groupFlow = dao.observeAllGroups().distinctUntilChanged().mapList {
            DloadItem(
                id = it.id,
                preview = it.apk,
                taskId = it.tasks.minByOrNull { task -> task.status.rank }?.id
                    ?: -1L,
                currentStatus = it.tasks.minByOrNull { task -> task.status.rank }?.status
                    ?: TaskStatus.Pending,
                downloadedBytes = it.tasks.sumOf { task -> task.downloadedSize },
                totalBytes = it.tasks.sumOf { task -> task.totalSize },
            )
        }
        val previewFlow = dao.observeAllPreviews().distinctUntilChanged().mapList {
            DloadPreview(
                preview = it.apk,
                latestVersionCode = it.versionCode,
                path = it.path,
                state = it.versionState
            )
        }
        // A group whose apk id also has a preview is left out of the group records and shown
        // through its preview record instead, which borrows that group's progress. Group records
        // come first in the result, then preview records.
        return combine(groupFlow, previewFlow) { groups, previews ->
            val downloadedApkIdList = previews.map {
                it.preview.id
            }
            // distinct drops equal items that can come back from the group flow.
            val filterGroupList = groups.distinct().filter {
                !downloadedApkIdList.contains(it.preview.id)
            }
            filterGroupList.map {
                val task =
                    it.tasks.minByOrNull { t -> t.status.rank }!!
                DloadRecord(
                    dbId = it.id,
                    taskId = task.id,
                    preview = it.preview,
                    currentStatus = task.status,
                    progress = it.progress,
                    downloadedSize = it.downloadedSize,
                    totalSize = it.totalSize,
                    tasks = it.tasks
                )
            } + previews.map {
                // find takes the first group with the preview's apk id, whose smallest-rank task
                // supplies the status and task.
                val latest = groups.find { group ->
                    group.preview.id == it.preview.id
                }
                val task = latest?.tasks?.minByOrNull { t -> t.status.rank }
                DloadPreviewRecord(
                    preview = it.preview,
                    latestVersionCode = it.latestVersionCode,
                    path = it.path,
                    state = it.state,
                    taskId = latest?.id ?: -1L,
                    currentStatus = latest?.tasks?.minByOrNull { t -> t.status.rank }?.status
                        ?: TaskStatus.Pending,
                    downloadedBytes = latest?.downloadedSize ?: 0L,
                    totalBytes = latest?.totalSize ?: 0L,
                    progress = latest?.progress ?: 0f,
                    task = task
                )
            }
        }
    }

    /**
     * The status is written before the lookups, so the row changes even when the task or its group
     * is missing; the event is sent only when both are found.
     */
    override fun onResume(downloadId: String) {
        launch {
            dao.updateStatus(downloadId, TaskStatus.Running)
            val task = dao.getTask(downloadId) ?: return@launch
            val group = dao.getGroup(task.apkId) ?: return@launch
            val attr = EventProperties().withGroup(group).withTask(task)
            dataApi.track("dl_resume", attr)
        }
    }

    /**
     * Every progress report launches its own write and marks the task Running.
     */
    override fun onProgress(downloadId: String, bytes: Long) {
        launch {
            dao.updateProgress(downloadId, bytes, TaskStatus.Running)
        }
    }

    /**
     * Tasks already in Success are skipped, so their status is kept.
     */
    override fun pause(apkId: String) {
        launch {
            // Finished tasks keep their status.
            dao.getTasksByApk(apkId).filter { it.status != TaskStatus.Success }.forEach {
                downloader.pause(it.id)
                dao.updateStatus(it.id, TaskStatus.Paused)
            }
        }
    }

    /**
     * Unfinished tasks are enqueued again at their stored file paths, and go back to Pending until
     * the downloader reports progress.
     */
    override fun resume(apkId: String) {
        launch {
            // Without a stored group for the apk, nothing is resumed.
            val group = dao.getGroup(apkId) ?: return@launch
            val apk = group.apk
            dao.getTasksByApk(apkId).filter { it.status != TaskStatus.Success }.forEach {
                downloader.enqueue(apk.packageName, it.url, it.filePath, EventProperties().withTask(it))
                dao.updateStatus(it.id, TaskStatus.Pending)
            }
        }
    }

    /**
     * Compares against the stored group's version code: no group creates a new one, an older
     * stored version is deleted and replaced, an equal version is updated by URL, and a newer
     * stored version leaves everything alone. With 10 stored, a request for 11 replaces it while 9
     * is ignored. Exceptions, such as a failed enqueue, are printed and dropped.
     */
    override fun createDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        dloadFileList: List<DloadFile>
    ) {
        launch {
            val savedGroup = dao.getGroup(apkId)
            val preview = ApkItemModel(
                apkId,
                label,
                iconUrl,
                pkgName,
                versionName,
                versionCode,
                System.currentTimeMillis()
            )
            val group = DownloadGroup(preview)
            try {
                when {
                    savedGroup == null -> {
                        createNewTask(group, dloadFileList)
                    }

                    savedGroup.apk.versionCode < versionCode -> {
                        dao.deleteGroupsByApk(listOf(apkId))
                        createNewTask(group, dloadFileList)
                    }

                    savedGroup.apk.versionCode == versionCode -> {
                        diffTask(group, dloadFileList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The event is sent only when both the task and its group are found.
     */
    override fun onPaused(downloadId: String) {
        launch {
            dao.updateStatus(downloadId, TaskStatus.Paused)
            val task = dao.getTask(downloadId) ?: return@launch
            val group = dao.getGroup(task.apkId) ?: return@launch
            val attr = EventProperties().withGroup(group).withTask(task)
            dataApi.track("dl_paused", attr)
        }
    }

    /**
     * Each task that can be extracted is scanned in its own IO coroutine.
     */
    override fun extractFile(apkId: String) {
        launch {
            dao.getTasksByApk(apkId).filter { it.status.isExtractable() }.forEach {
                doExtractFile(it)
            }
        }
    }

    /**
     * A preview is inserted only if no preview exists for the apk id yet, so a later call with
     * another version or state does not update the stored one. The hash is stored as the preview's
     * path.
     */
    override fun createPreDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        isForceInstall: Boolean,
        hash: String?,
        versionState: Int
    ) {
        launch {
            val previewList = dao.getAllPreviews()
            val contain = previewList.any {
                it.apk.id == apkId
            }
            if (contain) {
                return@launch
            }
            val preview = ApkItemModel(
                apkId,
                label,
                iconUrl,
                pkgName,
                versionName,
                versionCode,
                System.currentTimeMillis()
            )
            val entity = DownloadPreview(
                apk = preview,
                path = hash,
                isForce = isForceInstall,
                versionState = versionState
            )
            dao.insertPreview(entity)
        }
    }

    /**
     * Apks are handled one after another inside a single coroutine.
     */
    override fun enqueueApks(apkIdList: List<ApkId>, force: Boolean) {
        launch {
            apkIdList.forEach {
                enqueueApk(it, force)
            }
        }
    }

    /**
     * The lookup runs on the IO dispatcher, with the repository passed to the loader.
     */
    override suspend fun loadEntities(apkIdList: List<ApkId>): List<DloadInfo> {
        return withContext(Dispatchers.IO) {
            DloadEntityLoader(apkIdList, this@DloadRepositoryImpl).load()
        }
    }

    /**
     * The task is marked Success at once; extraction then writes Success or Failed again when it
     * ends. If the task or its group row is missing, neither extraction nor the event happens.
     */
    override fun onSuccess(downloadId: String) {
        launch {
            dao.updateStatus(downloadId, TaskStatus.Success)
            val task = dao.getTask(downloadId) ?: return@launch
            val group = dao.getGroup(task.apkId) ?: return@launch
            doExtractFile(task)
            val attr = EventProperties().withGroup(group).withTask(task)
            dataApi.track("dl_done", attr)
        }
    }

    /**
     * The task and its records are removed before the group lookup, so a task without a group is
     * still cleaned up but sends no event.
     */
    override fun onCancel(downloadId: String) {
        launch {
            val task = dao.getTask(downloadId) ?: return@launch
            dao.deleteTask(task)
            dao.deleteTaskRecords(downloadId)
            val group = dao.getGroup(task.apkId) ?: return@launch
            val attr = EventProperties().withGroup(group).withTask(task)
            dataApi.track("dl_cancel", attr)
        }
    }

    /**
     * The total size is stored while the status stays Pending until the first progress report
     * marks it Running.
     */
    override fun onStart(downloadId: String, totalBytes: Long) {
        launch {
            dao.updateStartedStatus(downloadId, totalBytes, TaskStatus.Pending)
        }
    }

    /**
     * Building and sending the failure report is left to DloadFailureReporter, which gets this
     * repository, the task id and the error details.
     */
    override fun onError(
        downloadId: String,
        configuration: String?,
        messageTitle: String?,
        throwable: Throwable?
    ) {
        launch {
            DloadFailureReporter(
                configuration,
                throwable,
                this@DloadRepositoryImpl,
                downloadId,
                messageTitle
            ).report()
        }
    }

    /**
     * Regaining a connection enqueues every unfinished task again.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        resumeDownloading()
    }

    override fun onDisconnected() {

    }

    /**
     * Only Pending, Running and Waiting tasks are enqueued, each at its stored path with its
     * group's package name; Paused, Failed and Success tasks stay as they are.
     */
    private fun resumeDownloading() {
        launch {
            dao.getTasksByStatus(
                listOf(
                    TaskStatus.Pending,
                    TaskStatus.Running,
                    TaskStatus.Waiting
                )
            ).forEach {
                downloader.enqueue(
                    it.group.apk.packageName,
                    it.task.url,
                    it.task.filePath,
                    EventProperties().withTaskGroup(it)
                )
            }
        }
    }

    private suspend fun enqueueApk(apkId: ApkId, force: Boolean) {
        val id = apkId.value
        val downloadGroup = dao.getGroup(id)
        if (downloadGroup != null && !force) {
            return
        }
    }

}
