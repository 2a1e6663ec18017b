/*
 * Keeps a database of download groups, their file tasks and previews in step with a download
 * manager, and turns both into observable states for the app's pages. Public calls such as
 * createDownload, pause, resume and delete2 launch coroutines that read and write rows through
 * DownloadDao and start, pause or cancel downloads through DownloadManager. The manager's listener
 * callbacks write each task's size, progress and status back into the rows, and a completed task
 * is unpacked into apk and obb files whose paths are stored as extract results. loadDloadStatus
 * and loadDloadList combine the observed group and preview rows into DownloadItem and
 * DownloadGroupInfo values. Construction and every network reconnection restart unfinished
 * downloads.
 */
package app.message.repository

import analytics.Analytics
import analytics.EventParams
import android.content.Context
import android.webkit.URLUtil
import app.download.DownloadListener
import app.download.DownloadManager
import app.download.DownloadResult
import app.install.InstallState
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.tencent.bugly.crashreport.CrashReport
import download.DownloadRepository
import download.DloadExtractResultEntity
import download.DloadGroupInfoEntity
import download.DloadGroupWithTasks
import download.DloadInfo
import download.DloadPreviewInfoEntity
import download.DloadTaskInfoEntity
import download.DloadStatus as TaskStatus
import game.hero.common.ext.mapList
import game.hero.common.entity.value.apk.ApkId
import im.db.DownloadDao
import item2.DloadFile
import item2.DownloadGroupInfo
import item2.DownloadItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile
import org.koin.core.Koin
import tracking.withGroup
import tracking.withTask
import tracking.withTaskDetail
import game.hero.common.DownloadException
import java.io.File

/**
 * Acts as its own coroutine scope, download listener and network listener, so public calls and
 * callbacks are all launched into one scope and write the rows from there.
 */
class DloadRepositoryImpl(koin: Koin) : DownloadRepository, CoroutineScope, DownloadListener,
    NetworkUtils.OnNetworkStatusChangedListener {

    private val dao: DownloadDao by koin.inject()
    private val taskManager: DownloadManager by koin.inject()
    @get:JvmName("eventReporterLazy")
    private val eventReporter: Analytics by lazy { Analytics.getInstance(koin.get<Context>()) }
    /**
     * IO limited to one thread at a time plus a SupervisorJob: launched blocks never run two at
     * once, and one block that throws does not cancel the scope or its sibling blocks. A block
     * launched with Dispatchers.IO, as in doExtractFile, replaces this dispatcher and runs outside
     * that limit.
     */
    private val dispatcher by lazy { Dispatchers.IO.limitedParallelism(1) + SupervisorJob() }
    override val coroutineContext: CoroutineContext
        get() = dispatcher
    /**
     * Root for all task files; each group's files go under downloadDir/apkId/pkgName, checked by
     * requireInside.
     */
    @get:JvmName("downloadDirLazy")
    private val downloadDir by lazy { File(PathUtils.getInternalAppFilesPath(), "download") }
    // Tasks whose file is whole: pause and resume leave them alone.
    private val finishedStatuses =
        listOf(TaskStatus.Completed, TaskStatus.Extracting, TaskStatus.Extracted, TaskStatus.ExtractFailed)


    /**
     * Unfinished tasks are restarted first, then this object starts receiving download events and
     * network changes; the restart block is only queued here and runs later on the scope's
     * dispatcher.
     */
    init {
        resumeDownloading()
        getDownloader().addListener(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    private fun getDownloadDao(): DownloadDao {
        return dao
    }

    private fun getDownloader(): DownloadManager {
        return taskManager
    }

    private fun getEventReporter(): Analytics {
        return eventReporter
    }

    private fun getDownloadDir() = downloadDir

    /**
     * With no content disposition and no mime type, the file name is guessed from the url alone.
     */
    private fun guessFileName2(url: String): String =
        URLUtil.guessFileName(url, null, null)

    /**
     * Compares canonical paths so that "..", "." and symbolic links are resolved before the check.
     * Example: base /files/download and target /files/download/a/../../x resolve to /files/x,
     * which is outside, so it throws; the returned File is the original, not the canonical one.
     */
    private fun requireInside(base: File, target: File): File {
        val basePath = base.canonicalFile.path
        val targetPath = target.canonicalFile.path
        // The separator is appended so a sibling such as /files/download2, which starts with
        // /files/download, is still rejected; the base itself is allowed.
        if (targetPath != basePath && !targetPath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("path outside of directory: " + target.path)
        }
        return target
    }

    /**
     * DloadGroupWithTasks -> DownloadItem
     */
    private fun toGroupState(item: DloadGroupWithTasks): DownloadItem {
        val tasks = item.tasks
        // The lowest rank among the tasks decides the group's status; a group with no tasks gets
        // Unknown.
        val status = tasks.minByOrNull { it.status.rank }?.status ?: TaskStatus.Unknown
        val downloaded = tasks.sumOf { it.curSize }
        val total = tasks.sumOf { it.totalSize }
        // Sizes are summed over all tasks. Example: two tasks at 30 of 100 and 70 of 100 give 100
        // of 200, so percent is 0.5; a total of 0 or a negative downloaded count gives 0.
        val percent = (downloaded * 1.0f / total).takeIf { downloaded >= 0 && total > 0 } ?: 0.0f

        return item.group.run {
            DownloadItem(
                apkId = ApkId(info.apkId),
                label = info.label,
                versionCode = info.versionCode,
                versionName = info.versionName,
                current = downloaded,
                total = total,
                percent = percent,
                status = toInstallState(status, info, percent, downloaded, total),
                original = null
            )
        }
    }

    // The group's lowest-ranked task status as the state its page shows.
    private fun toInstallState(status: TaskStatus, info: DloadInfo, percent: Float, downloaded: Long, total: Long): InstallState =
        when (status) {
            TaskStatus.Pending, TaskStatus.Downloading ->
                InstallState.Running.Working(info.apkId, info.pkgName, info.versionCode, percent, downloaded, total)
            TaskStatus.Paused -> InstallState.Running.Paused(info.apkId, info.pkgName, info.versionCode, percent)
            TaskStatus.Failed -> InstallState.Running.Failed(info.apkId, info.pkgName, info.versionCode, percent)
            // Completed is shown as Extracting because onComplete starts extraction straight away.
            TaskStatus.Completed, TaskStatus.Extracting -> InstallState.Running.Extracting(info.pkgName, info.versionCode)
            TaskStatus.ExtractFailed -> InstallState.Running.ExtractFailed(info.apkId, info.pkgName, info.versionCode)
            TaskStatus.Extracted ->
                InstallState.Running.Installing(info.apkId, info.label, info.pkgName, info.versionCode, info.versionName)
            // Unknown, the status of a group with no tasks, shows the app as downloadable again.
            TaskStatus.Unknown -> InstallState.Running.Downloadable(info.apkId, info.pkgName, info.versionCode, false)
        }

    /**
     * DloadPreviewInfo -> DownloadItem
     */
    private fun toPreviewState(previewInfo: DloadPreviewInfoEntity): DownloadItem {
        // -1 is a failed request and 0 one being worked on. Any other value is its place in the queue.
        val installState = when (previewInfo.position) {
            -1 -> InstallState.Pending.Failure(previewInfo.info.apkId, previewInfo.hasStocker)
            0 -> InstallState.Pending.Processing(previewInfo.info.apkId, previewInfo.hasStocker)
            else -> InstallState.Pending.Awaiting(
                previewInfo.info.apkId, previewInfo.hasStocker, previewInfo.position
            )
        }
        // A preview has no tasks, so sizes and percent are all zero.
        return previewInfo.run {
            DownloadItem(
                apkId = ApkId(info.apkId),
                label = info.label,
                versionCode = info.versionCode,
                versionName = info.versionName,
                current = 0,
                total = 0,
                percent = 0f,
                status = installState,
                original = null
            )
        }
    }

    // 创建新任务
    private suspend fun createNewTask(
        groupInfo: DloadGroupInfoEntity, dloadFileList: List<DloadFile>
    ) {
        // The group's event params are the base that each task copies and extends with its own
        // url.
        val json = EventParams().withGroup(groupInfo)
        val taskListEntity = createTaskList(
            groupInfo.info.apkId, groupInfo.info.pkgName, dloadFileList, json
        )
        // Rows are saved only after every file's download has started; a failed start throws
        // before this line, so no group or task row is written.
        getDownloadDao().saveGroupWithTasks(groupInfo, taskListEntity)
    }

    // 启动任务
    private suspend fun createTaskList(
        apkId: String, pkgName: String, dloadFileList: List<DloadFile>,
        jsonObject: EventParams
    ): List<DloadTaskInfoEntity> {

        // The directory is made before any download starts; an apkId or pkgName such as "../x"
        // that would leave downloadDir throws here.
        val taskPathDir = requireInside(
            getDownloadDir(), File(File(getDownloadDir(), apkId), pkgName)
        ).apply {
            mkdirs()
        }

        val started = mutableListOf<DloadTaskInfoEntity>()
        return dloadFileList.map { df ->
            val fileName = guessFileName2(df.url)
            // A file name guessed from the url is checked the same way before it is used as a
            // path.
            val filePath = requireInside(taskPathDir, File(taskPathDir, fileName))

            // Each task gets a copy of the group's params, so one task's url never lands in
            // another task's params.
            val json = EventParams(jsonObject).apply { setUrl(df.url) }

            // A failed start cancels the downloads this call already started and throws out of the
            // map, so the caller's save step does not run for any file of this call.
            when (val r = getDownloader().startDownload(df.url, filePath.absolutePath, json)) {
                is DownloadResult.Failed -> {
                    started.forEach { getDownloader().cancelTask(it.taskId) }
                    throw Exception("create download task failed," + r.message)
                }

                is DownloadResult.Success -> {
                    // The task id comes from the downloader; curSize 0 and Pending stay until
                    // onStart and onProgress update them.
                    DloadTaskInfoEntity(
                        rowId = 0,
                        taskId = r.downloadId,
                        apkId = apkId,
                        pkgName = pkgName,
                        url = df.url,
                        filePath = filePath.absolutePath,
                        curSize = 0,
                        totalSize = df.size,
                        status = TaskStatus.Pending
                    ).also { started.add(it) }
                }
            }
        }
    }

    // 删除任务
    private suspend fun deleteTask(taskInfo: DloadTaskInfoEntity) {
        // 取消任务
        getDownloader().cancelTask(taskInfo.taskId)

        // 删除task对应的result和file
        getDownloadDao().deleteTask(taskInfo)

        // Extracted files are deleted before their rows, since their paths are read from those
        // rows.
        getDownloadDao().getExtractResultsByTaskId(taskInfo.taskId).forEach {
            File(it.path).delete()
        }

        getDownloadDao().deleteExtractResultsByTaskId(taskInfo.taskId)
        // File.delete does not throw on a missing file, so a task whose file was never written is
        // still removed cleanly.
        File(taskInfo.filePath).delete()
    }

    // diff差异,根据删除和新增url进行操作
    private suspend fun diffTask(
        groupInfo: DloadGroupInfoEntity, dloadFileList: List<DloadFile>
    ) {
        // Example: stored urls a and b with new urls b and c give difF1 = [a] to delete and difF2
        // = [c] to start; b is kept as it is.
        val currList = getDownloadDao().getTasksByPkgName(groupInfo.info.pkgName)
        val difF1 = currList.filter { c ->
            dloadFileList.find { c.url == it.url } == null
        }
        val difF2 = dloadFileList.filter { c ->
            currList.find { c.url == it.url } == null
        }
        val json = EventParams().withGroup(groupInfo)
        // New downloads start before old tasks are deleted, so a failed start throws here and the
        // old tasks stay untouched.
        val taskListEntity = createTaskList(
            groupInfo.info.apkId, groupInfo.info.pkgName, difF2, json
        )

        // 删除任务
        difF1.forEach {
            deleteTask(it)
        }
        // Only the newly started task rows are passed in; kept tasks are not written again.
        getDownloadDao().saveGroupWithTasks(groupInfo, taskListEntity)
    }

    // 解压文件并更新任务状态
    private fun doExtractFile(task: DloadTaskInfoEntity) {
        // Runs on Dispatchers.IO within this scope's job, so extractions can run at the same time
        // as each other and as the one-at-a-time work.
        launch(Dispatchers.IO) {
            // 更新任务状态
            getDownloadDao().updateTaskStatus(task.taskId, TaskStatus.Extracting)
            try {
                // The downloaded file is expanded into the apk and obb files that are then
                // recorded one by one.
                val files = expandFiles(listOf(File(task.filePath)))
                files.forEach { insertFileRecord(task.apkId, task.pkgName, task.taskId, it) }
                getDownloadDao().updateTaskStatus(task.taskId, TaskStatus.Extracted)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, from reading the archive or from a DAO call, marks the task
                // ExtractFailed; records inserted before the failure stay.
                getDownloadDao().updateTaskStatus(task.taskId, TaskStatus.ExtractFailed)
            }
        }
    }

    // 记录文件到数据库
    private fun insertFileRecord(apkId: String, pkgName: String, taskId: String, file: File) {
        getDownloadDao().insertExtractResult(
            DloadExtractResultEntity(
                0,
                apkId,
                pkgName,
                taskId,
                file.absolutePath
            )
        )
    }

    // 仅处理本次进程未完成的任务
    private fun resumeDownloading() {
        // Failed tasks are included with Pending and Downloading, so each reconnect retries them;
        // status rows are not changed here, only by the callbacks.
        launch {
            // 只能 pending 和 downloading 不能 extracting 和 extracted（或完成）,以免触发解压们
            getDownloadDao().getTasksByStatuses(
                listOf(
                    TaskStatus.Pending,
                    TaskStatus.Downloading,
                    TaskStatus.Failed
                )
            ).forEach {
                // 对于退出时状态为paused的下载任务不需要重新启动
                getDownloader().startDownload(it.task.url, it.task.filePath, EventParams().withTaskDetail(it))
            }
        }
    }

    // 递归展开目录和压缩包，收集apk和obb文件
    private fun expandFiles(fileList: List<File>): List<File> {
        // Example: a.xapk holding base.apk, main.obb and icon.png expands to base.apk and
        // main.obb; the png is dropped, as is any file with another extension.
        return fileList.flatMap { f ->
            when {
                f.isFile -> {
                    when (f.extension) {
                        "xapk" -> expandFiles(extractArchive(f))
                        "obb" -> listOf(f)
                        "apk" -> {
                            // An apk is opened as a zip only to see whether it is encrypted: a
                            // plain apk is kept as it is, an encrypted one is unpacked and its
                            // contents expanded.
                            val zip = ZipFile(f)
                            if (zip.isEncrypted()) {
                                expandFiles(extractArchive(f))
                            } else {
                                listOf(f)
                            }
                        }

                        else -> emptyList()
                    }
                }

                // listFiles returns null for an unreadable directory, which is treated as empty.
                f.isDirectory -> f.listFiles()?.flatMap { e -> expandFiles(listOf(e)) }
                    ?: emptyList()

                else -> emptyList()
            }
        }
    }

    // 解压压缩包，加密时先设置密码
    private fun extractArchive(file: File): List<File> {
        val zip = ZipFile(file)
        // Files are unpacked next to the archive, e.g. game.xapk into a sibling directory
        // game.xapk_extract.
        val extractDir = File(file.parentFile, file.name + "_extract")
        if (zip.isEncrypted()) {
            // Encrypted archives get a fixed password set before any entry is read.
            zip.setPassword("APKSSR YYDS".toCharArray())
        }
        // Every entry name is checked before extractAll, so one entry that would land outside
        // extractDir throws and nothing is extracted.
        zip.fileHeaders.forEach { header ->
            requireInside(extractDir, File(extractDir, header.fileName))
        }
        zip.extractAll(extractDir.absolutePath)
        // Only the top-level entries are returned; expandFiles recurses into any directories among
        // them.
        return extractDir.listFiles()?.toList() ?: emptyList()
    }


    /**
     * 监听下载事件
     */
    override fun onProgress(downloadId: String, size: Long) {
        // Every progress event is its own launched block; the one-thread dispatcher applies them
        // in arrival order, and the status is set to Downloading each time.
        launch {
            getDownloadDao().updateTaskProgress(
                downloadId, size, TaskStatus.Downloading
            )
        }
    }

    override fun onComplete(downloadId: String) {
        launch {
            // A task or group that is no longer stored ends the block silently: no extraction and
            // no event.
            val task = getDownloadDao().getTaskById(downloadId) ?: return@launch
            val groupInfo = getDownloadDao().getGroupByPkgName(task.pkgName) ?: return@launch
            // 1. 完成后解压文件
            doExtractFile(task)
            // 2. eventReport
            val json = EventParams().withGroup(groupInfo).withTask(task)
            // The event is sent right after extraction is launched, without waiting for it to
            // finish.
            getEventReporter().track("dl_done", json)
        }
    }

    override fun onResume(downloadId: String) {
        launch {
            // The status is written before the lookups, so it changes even when no group is found
            // and no event is sent.
            getDownloadDao().updateTaskStatus(downloadId, TaskStatus.Downloading)

            val task = getDownloadDao().getTaskById(downloadId) ?: return@launch
            val groupInfo = getDownloadDao().getGroupByPkgName(task.pkgName) ?: return@launch
            // 3. eventReport
            val json = EventParams().withGroup(groupInfo).withTask(task)

            getEventReporter().track("dl_resume", json)
        }
    }

    override fun onPause(downloadId: String) {
        launch {
            // Same order as onResume: status first, then the event only if task and group rows
            // exist.
            getDownloadDao().updateTaskStatus(downloadId, TaskStatus.Paused)

            val task = getDownloadDao().getTaskById(downloadId) ?: return@launch
            val groupInfo = getDownloadDao().getGroupByPkgName(task.pkgName) ?: return@launch
            // 3. eventReport
            val json = EventParams().withGroup(groupInfo).withTask(task)

            getEventReporter().track("dl_paused", json)
        }
    }

    override fun onError(downloadId: String, url: String, path: String, error: Throwable) {
        launch {
            // Every error is sent to crash reporting before any row is touched.
            CrashReport.postCatchedException(DownloadException(url, error))

            // 1. 异常 更新状态
            getDownloadDao().updateTaskStatus(downloadId, TaskStatus.Failed)

            val task = getDownloadDao().getTaskById(downloadId) ?: return@launch
            val groupInfo = getDownloadDao().getGroupByPkgName(task.pkgName) ?: return@launch
            // 2. eventReport
            val json =
                EventParams().withGroup(groupInfo).withTask(task).setErrorMessage(error.message)

            getEventReporter().track("dl_fail", json)
        }
    }


    override fun onStart(downloadId: String, size: Long) {
        launch {
            // The size reported at start is stored as the task's total, and the status goes back
            // to Pending.
            getDownloadDao().updateTaskTotalSize(
                downloadId,
                size,
                TaskStatus.Pending
            )
        }
    }


    override fun onCancel(downloadId: String) {
        launch {
            // Rows and files are removed first; the group is looked up afterwards, so the cancel
            // event is sent only if the group row still exists.
            getDownloadDao().getTaskById(downloadId)?.let { task ->
                deleteTask(task)

                val groupInfo = getDownloadDao().getGroupByPkgName(task.pkgName) ?: return@launch
                // 3. eventReport
                val json = EventParams().withGroup(groupInfo).withTask(task)

                getEventReporter().track("dl_cancel", json)
            }
        }
    }

    /**
     * Each reconnect queues another restart of Pending, Downloading and Failed tasks.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // 网络连接后恢复下载
        resumeDownloading()
    }


    /**
     * 对外的函数
     */
    // 创建真实任务，如果存在相同pkgName的任务，versionCode相同则diff出新的url创建新任务，否则删除旧任务并创建新任务
    override fun createDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        dloadFileList: List<DloadFile>
    ) {
        // This block alone has a handler that prints exceptions, so a failed download start while
        // creating is only logged.
        launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // 检测是否创建过任务
            val oldGroupInfo = getDownloadDao().getGroupByPkgName(pkgName)
            // The new group info is stamped with the current time and is saved in the new and diff
            // branches alike.
            val groupInfo = DloadGroupInfoEntity(
                DloadInfo(
                    apkId,
                    label,
                    iconUrl,
                    pkgName,
                    versionName,
                    versionCode,
                    System.currentTimeMillis()
                )
            )
            // No group starts fresh downloads. The same version diffs by url. A different version
            // deletes every task with its files, then starts fresh.
            if (oldGroupInfo == null) {
                // 新建
                createNewTask(groupInfo, dloadFileList)
            } else if (oldGroupInfo.info.versionCode == versionCode) {
                // diff
                diffTask(groupInfo, dloadFileList)
            } else {
                // 删除
                val list = getDownloadDao().getTasksByPkgName(pkgName)
                // A different version first removes every task with its files, then the group rows
                // by package name.
                list.forEach {
                    deleteTask(it)
                }
                getDownloadDao().deleteByPkgNames(listOf(pkgName))

                // 新建
                createNewTask(groupInfo, dloadFileList)
            }
        }
    }


    // 创建预下载任务，如果存在相同apkId的预下载任务，直接跳过，否则创建一个pre任务
    override fun createPreDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        flag: Boolean,
        extra: String?,
        level: Int
    ) {
        // Unlike createDownload, previews are keyed by apkId: an existing preview with the same
        // apkId blocks a new one whatever its version.
        launch {
            // 检测是否创建过任务
            val curList = getDownloadDao().getAllPreviews()
            // The caller's level is stored as the preview's position, which toPreviewState reads
            // as failed, processing or queue place.
            if (curList.any { it.info.apkId == apkId }) return@launch
            // 新建
            getDownloadDao().insertPreview(
                DloadPreviewInfoEntity(
                    info = DloadInfo(
                        apkId,
                        label,
                        iconUrl,
                        pkgName,
                        versionName,
                        versionCode,
                        System.currentTimeMillis()
                    ), albumId = extra, hasStocker = flag, position = level
                )
            )
        }
    }

    // 暂停下载
    override fun pause(pkgName: String) {
        // Rows are marked Paused here directly, so the status changes even before the downloader
        // reports the pause.
        launch {
            // 暂停pkgName下所有任务，修改数据库,修改downloader
            getDownloadDao().getTasksByPkgName(pkgName).filter { it.status !in finishedStatuses }.forEach {
                // Each unfinished downloader task is paused, then its row is marked Paused. Finished
                // tasks keep their status.
                getDownloader().pauseTask(it.taskId)
                getDownloadDao().updateTaskStatus(it.taskId, TaskStatus.Paused)
            }
        }
    }

    // 恢复下载
    override fun resume(pkgName: String) {
        launch {
            // Every unfinished task of the package is restarted and marked Pending. onStart and
            // onProgress move the status on from there.
            getDownloadDao().getTasksByPkgName(pkgName).filter { it.status !in finishedStatuses }.forEach {
                getDownloader().startDownload(it.url, it.filePath, EventParams().withTask(it))
                getDownloadDao().updateTaskStatus(it.taskId, TaskStatus.Pending)
            }
        }
    }

    /**
     * Tasks whose status reports isExtractable are handed to doExtractFile, each in its own IO
     * coroutine.
     */
    override fun extractFile(pkgName: String) {
        launch {
            getDownloadDao().getTasksByPkgName(pkgName).filter { it.status.isExtractable }
                .forEach {
                    doExtractFile(it)
                }
        }
    }

    // 本地app详情，获取文件路径
    override suspend fun listFilePaths(pkgName: String): List<String> {
        // Paths come from the extract result rows, so this is empty until an extraction has
        // recorded files.
        val task = getDownloadDao().getExtractResultsByPkgName(pkgName)

        return task.map {
            it.path
        }
    }

    // 下载管理列表删除任务，isDelFile未使用
    override fun delete2(pkgList: List<String>, isDelFile: Boolean) {
        launch {
            // Each task's download is cancelled and its files removed before the package rows go,
            // since task rows are read first.
            getDownloadDao().getTasksByPkgNames(pkgList).forEach {
                deleteTask(it)
            }
            getDownloadDao().deleteByPkgNames(pkgList)
        }
    }

    // 删除重复pkgName的任务、没有task的group以及与group重复的preview
    override suspend fun reconcileDuplicates() {
        val dlGroupPkgs = getDownloadDao().getAllGroups().map {
            it.info.pkgName
        }
        val dlPreviewPkgs = getDownloadDao().getAllPreviews().map {
            it.info.pkgName
        }

        // Example: groups a, a, b and previews b, c give a for the repeated group and b for the
        // preview that shares a group's package, plus any group without tasks; a name can be added
        // more than once.
        val targetPkgs = mutableListOf<String>().apply {
            dlGroupPkgs.groupBy { it }.filter { it.value.size > 1 }.keys.toCollection(this)
            dlPreviewPkgs.groupBy { it }.filter { it.value.size > 1 }.keys.toCollection(this)
            // 找到没有task的group数据
            getDownloadDao().getGroupsWithTasksByPkgNames(dlGroupPkgs.toList()).filter {
                it.tasks.isEmpty()
            }.forEach { group ->
                add(group.group.info.pkgName)
            }
            dlPreviewPkgs.filter {
                dlGroupPkgs.contains(it)
            }.toCollection(this)
        }.toList()

        // Every collected package name is passed to deleteByPkgNames in one call.
        getDownloadDao().deleteByPkgNames(targetPkgs)
    }


    //    详情页收听下载状态
    override fun loadDloadStatus(pkgName: String): Flow<DownloadItem?> =
        combine(
            getDownloadDao().observePreviewsByPkgName(pkgName).distinctUntilChanged(),
            getDownloadDao().observeGroupWithTasks(pkgName).distinctUntilChanged()
        ) { dlPreviewList: List<DloadPreviewInfoEntity>, dlGroupWithTasksList: List<DloadGroupWithTasks> ->
            // 预下载和真实下载都存在时，预下载的versionCode更大才展示预下载，否则展示真实下载
            val dlPreviewInfo =
                dlPreviewList.maxByOrNull { it.info.versionCode }
            // The highest versionCode of each list is picked. combine emits only after both flows
            // have emitted once, then on every change, and distinctUntilChanged drops repeats of
            // an equal list.
            val dlGroupInfo =
                dlGroupWithTasksList.maxByOrNull { it.group.info.versionCode }

            // A preview wins only when its version is strictly newer than the group's. Equal versions show the group.
            // Example: preview version 200 and group version 150 shows the preview.
            if (dlPreviewInfo != null && dlGroupInfo != null && dlPreviewInfo.info.versionCode > dlGroupInfo.group.info.versionCode) {
                toPreviewState(dlPreviewInfo)
            } else if (dlGroupInfo != null) {
                toGroupState(dlGroupInfo)
            } else if (dlPreviewInfo != null) {
                toPreviewState(dlPreviewInfo)
            } else {
                // With no preview and no group the page gets null.
                null
            }
        }

    // 下载管理收听下载列表
    override fun loadDloadList(): Flow<List<DownloadGroupInfo>> =
        combine(
            getDownloadDao().observeAllGroups().distinctUntilChanged().mapList {
                // Group rows become entries with isPre false.
                DownloadGroupInfo(
                    apkId = it.info.apkId,
                    label = it.info.label,
                    iconUrl = it.info.iconUrl,
                    pkgName = it.info.pkgName,
                    versionName = it.info.versionName,
                    versionCode = it.info.versionCode,
                    time = it.info.createTime,
                    isPre = false
                )
            },
            getDownloadDao().observeAllPreviews().distinctUntilChanged().mapList {
                // Previews become entries with isPre true. Groups come first in the concatenation
                // and the sort is stable, so equal versions keep groups ahead: group 5 with
                // previews 7 and 5 gives preview 7, group 5, preview 5.
                DownloadGroupInfo(
                    apkId = it.info.apkId,
                    label = it.info.label,
                    iconUrl = it.info.iconUrl,
                    pkgName = it.info.pkgName,
                    versionName = it.info.versionName,
                    versionCode = it.info.versionCode,
                    time = it.info.createTime,
                    isPre = true
                )
            }
        ) { dlGroupInfoList, dlPreviewInfoList ->
            // 合并真实下载和预下载，按versionCode倒序（大的在前）
            (dlGroupInfoList + dlPreviewInfoList).sortedWith { o1, o2 ->
                compareValues(o1.versionCode * -1L, o2.versionCode * -1L)
            }
        }

    /**
     * Disconnecting changes nothing here; no task is paused or marked.
     */
    override fun onDisconnected() {
    }
}
