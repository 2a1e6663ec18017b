/*
 * Builds APK upload groups per installed package and drives them to completion. createApk gathers
 * the base APK, split APKs and OBB files, stores one group row and one md5-keyed task per file,
 * and starts a transfer for each. A watcher started in init reruns doCheckApkAllFinish whenever
 * tasks or Apk transfer records change. Once every file's transfer is DONE, the check either
 * submits the group to the server or sends it as an IM message to the stored sessions. Group
 * submitStatus, task rows, transfer records, chat params and session records are shared through
 * the DAOs. Checks are serialized by a mutex.
 */
package app.upload3

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import app.im.ImChatService
import app.im.ImJsonCodec
import app.install.ApkFileInfo
import app.install.ApkGroupUploadInfo
import app.message.repository.AppInfoHelper
import app.message.repository.BaseRepository
import app.network.api.ApkApi
import app.network.api.ApkApi2
import app.upload2.UploadApkChatParam
import app.upload2.UploadApkGroup
import app.upload2.UploadApkTask
import app.upload2.UploadStatus
import apk.paging.ApkCollectResult
import apk.paging.FileWithMd5
import com.blankj.utilcode.util.FileUtils
import com.ixmerex.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.ixmerex.csdk.internal.v2.domain.model.entity.SessionSelector
import game.hero.common.ext.filterList as filterItems
import game.hero.common.ext.mapList as mapItems
import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.network.entity.apk.req.ReqApkUloadCommitParam
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.network.entity.req.ReqUploadApkFile
import game.hero.data.network.entity.req.ReqUploadApkInfo
import game.hero.data.network.entity.resp.RespRemoteUrl
import game.hero.data.network.entity.upload.RespShareApkResult
import game.hero.lib.im.entity.ImApkUrl
import game.hero.lib.im.entity.ImLocalApkInfo
import image.upload.api.ImageUploadRepository
import im.db.LocalAppDao
import im.db.UploadApkDao
import im.db.UploadApkRecordDao
import im.db.UploadTaskDao
import imupload.ImUploadRecordEntity as ImUploadGroupInfoEntity
import game.hero.data.entity.uload.UloadStatus
import java.io.File
import localapp.LocalAppInfoEntity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pkgname.PkgName
import upload.model.UloadGroupInfo
import upload.model.UloadGroupStatus
import upload.repo.UploadException
import upload.repo.UploadRepository
import upload.api.UploadApiService
import uploadtask.UloadTaskInfoEntity as ImSessionEntity
import upload.model.UploadType
import org.koin.core.Koin
import util.AppScope
import util.FileStorage

/**
 * Owns a coroutine scope on Dispatchers.Default with a SupervisorJob, so one failing launched
 * coroutine does not cancel the scope or its siblings. Collaborators are resolved lazily from the
 * given Koin instance.
 */
internal class ApkUploadRepositoryImpl(private val koin: Koin) : BaseRepository(koin), UploadRepository, CoroutineScope {

    private val taskStore: UploadApkDao by koin.inject()
    /**
     * Holds the IM sessions waiting for a package's APK message. doCheckApkAllFinish reads these
     * rows and clears them once every send succeeds.
     */
    private val sessionStore: UploadApkRecordDao by koin.inject()
    /**
     * Holds per-file transfer records, matched to tasks by md5 within UploadType.Apk. A record
     * counts as finished only when its status equals UploadApiService.DONE.
     */
    private val fileStore: UploadTaskDao by koin.inject()
    private val application: Application by koin.inject()
    /**
     * Supplies label, version, sha256 and icon path for installed apps, and stores the apkId the
     * server returns.
     */
    private val md5Store: LocalAppDao by koin.inject()
    private val remoteIconService: ApkApi2 by koin.inject()
    private val fileUploader: ImageUploadRepository by koin.inject()

    private val packageManager: PackageManager by lazy { application.packageManager }

    private val uploadService: ApkApi by koin.inject()
    private val messageSender: ImChatService by koin.inject()
    private val transferManager: UploadApiService by koin.inject()

    /**
     * Serializes doCheckApkAllFinish, so a second check for the same package reads the rows the
     * first one wrote instead of interleaving with it.
     */
    private val finishLock = Mutex()

    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    init {
        // Collection runs on a single-thread view of Default, so onEach handles one emission at a
        // time. The checks themselves run in separately launched coroutines.
        launch(Dispatchers.Default.limitedParallelism(1)) {
            // Narrows the groups to the package names that can still be submitted. flowOn moves
            // the DAO work upstream onto IO.
            val flow1 = taskStore.observeAllGroups()
                .filterItems { it.submitStatus.canSubmit }
                .mapItems { it.pkgName }
                .flowOn(Dispatchers.IO)

            // flatMapLatest restarts the inner combine whenever the submittable set changes, so
            // packages that left it are no longer rechecked.
            val flow2 = flow1.flatMapLatest { pkgNames ->
                // a transfer that ends changes no task row: the file tasks' changes re-run it too
                combine(taskStore.observeAllTasks(), fileStore.observeTaskInfosByType(UploadType.Apk)) { t, _ -> t }
                    .filterItems { it.pkgName in pkgNames }
                    .mapItems { it.pkgName }
            }.flowOn(Dispatchers.IO)

            // One entry arrives per task, so a base APK with two splits names its package three
            // times. distinct reduces that to a single check.
            val flow3 = flow2.onEach { refreshList ->
                refreshList.distinct().forEach { pkgName ->
                    checkApkAllFinish(pkgName)
                }
            }

            // Ties the collection to the launched coroutine, which lives as long as the repository
            // scope.
            flow3.launchIn(this)
        }
    }

    /**
     * Emits one status per stored group whose package is in pkgNameList. Sizes and progress are
     * always zero, so only status carries information.
     */
    override fun observePkgCaches(pkgNameList: List<String>): Flow<List<UloadGroupStatus>> {

        val groupFlow = taskStore.observeAllGroups()
            .filterItems { it.pkgName in pkgNameList }
            .flowOn(Dispatchers.IO)

        // The transfer table is read once per emission of the task list, so this side re-emits on
        // task-row changes.
        val taskFlow = taskStore.observeAllTasks()
            .filterItems { it.pkgName in pkgNameList }
            .flowOn(Dispatchers.IO)
            .flatMapLatest { tasks ->
                val fileTasks = fileStore.getTaskInfosByType(UploadType.Apk)
                // A package maps to true when each of its tasks has a DONE transfer record with
                // the same md5. A package with no tasks maps to true, because all on an empty list
                // is true.
                flowOf(pkgNameList.associateWith { pn ->
                    tasks.filter { it.pkgName == pn }.all { task ->
                        fileTasks.any { it.md5 == task.md5 && it.status == UploadApiService.DONE }
                    }
                })
            }
            .flowOn(Dispatchers.IO)

        return combine(groupFlow, taskFlow) { groups, finishMap ->
            groups.map { group ->
                val fg = finishMap[group.pkgName] == true
                // With all files DONE and the group no longer submittable, the status is Success.
                // Unfinished and Idle gives Paused. Any other mix, such as finished but still
                // submittable, gives Working.
                val fg2 = fg && !group.submitStatus.canSubmit
                val fg3 = !fg && group.submitStatus is UploadStatus.Idle

                UloadGroupStatus(
                    label = group.label,
                    pkgName = group.pkgName,
                    versionCode = group.versionCode,
                    sha256 = group.sha256,
                    iconUrl = group.iconHost + group.iconPath,
                    versionName = group.versionName,
                    curSize = 0,
                    totalSize = 0,
                    status = if (fg2) UloadStatus.Success(0) else if (fg3) UloadStatus.Paused(0, 0) else UloadStatus.Working(0, 0),
                    progress = 0f
                )
            }
        }.distinctUntilChanged()
    }

    /**
     * Pauses the transfer of every task of the listed packages, then deletes their rows through
     * deleteByPkgNames. submitUpload uses it to clear an outdated build before rebuilding.
     */
    override suspend fun uploadPkgs(pkgList: List<String>) {
        val taskList = taskStore.getAllTasks().filter { it.pkgName in pkgList }
        taskList.forEach { task ->
            transferManager.pause(task.md5, UploadType.Apk)
        }
        taskStore.deleteByPkgNames(pkgList)
    }

    override suspend fun submitUpload(
        pkgName: String,
        versionCode: Long,
        sha256: String,
        groupId: String?,
        session: SessionSelector?
    ) {
        /**
         *  无任务缓存, 创建新的配置, 创建新的任务, 开始上传.
         *  有任务缓存, 检查是否是新版本. 是, 取消之前任务, 创建新的上传, 开始上传; 否, 查看上传状态.
         *  查看上传状态
         *      1.上传已完成, 将已上传的队列UrlList, 取出来提交请求.
         *      2.上传未完成, 插入到会话表中, 稍后提交执行.
         */

        val group = taskStore.getGroupByPkgName(pkgName)
        when {
            // createApkJob swallows its own errors, so join returns even when creation failed. The
            // check at the end then finds no group and returns.
            group == null -> createApkJob(pkgName, groupId).join()
            // The stored group belongs to another version or build, so its transfers are paused
            // and its rows removed before it is rebuilt from the installed package.
            group.versionCode != versionCode || group.sha256 != sha256 -> {
                uploadPkgs(listOf(pkgName))
                createApkJob(pkgName, groupId).join()
            }

            // The group is already current, so only the chat-group link is added. In the other
            // branches createApk stores that link itself.
            groupId != null -> taskStore.insertChatParam(
                UploadApkChatParam(pkgName = pkgName, chatGroupId = groupId)
            )

            else -> Unit
        }

        // Queues the session for an IM send. doCheckApkAllFinish sends to it once all files are
        // done, and a waiting session makes that check skip the server submission.
        if (session != null) {
            val store = ImUploadGroupInfoEntity(
                id = 0,
                session = session.id(),
                pkgName = pkgName,
                createTime = System.currentTimeMillis()
            )

            sessionStore.insertRecord(store)
        }

        // Runs even when nothing changed, so a group whose files are already DONE is handled at
        // once. The check runs asynchronously, and this call returns before it finishes.
        checkApkAllFinish(pkgName)
    }

    /**
     * Only pauses transfers; submitStatus and all rows stay as they are.
     */
    override fun cancelUpload(pkgName: String) {
        launch(Dispatchers.IO) {
            taskStore.getTasksByPkgName(pkgName).forEach { task ->
                transferManager.pause(task.md5, UploadType.Apk)
            }
        }
    }

    /**
     * Resumes transfers for a group that can still be submitted, first moving Idle to Pending. The
     * check at the end handles a package whose files are already DONE without waiting for a
     * transfer change.
     */
    override fun removeUpload(pkgName: String) {
        launch(Dispatchers.IO) {
            val uploadGroup = taskStore.getGroupByPkgName(pkgName) ?: return@launch
            if (!uploadGroup.submitStatus.canSubmit) return@launch

            if (uploadGroup.submitStatus is UploadStatus.Idle) {
                taskStore.updateGroup(uploadGroup.copy(submitStatus = UploadStatus.Pending))
            }

            taskStore.getTasksByPkgName(pkgName).forEach { task ->
                transferManager.resume(task.md5, UploadType.Apk)
            }

            checkApkAllFinish(pkgName)
        }
    }

    override fun observeUploadGroups(): Flow<List<UloadGroupInfo>> {
        // iconUrl joins host and path. createApk leaves iconHost empty and puts the full icon URL
        // in iconPath.
        return taskStore.observeAllGroups().mapItems { g ->
            UloadGroupInfo(
                label = g.label,
                pkgName = PkgName(g.pkgName),
                versionCode = g.versionCode,
                sha256 = g.sha256,
                iconUrl = g.iconHost + g.iconPath,
                versionName = g.versionName,
                createTime = g.createTime
            )
        }
    }

    override fun observeUploadStatus(pkgName: String, versionCode: Long, sha256: String): Flow<UloadGroupStatus> {
        val statusFlow = observePkgCaches(listOf(pkgName))
        // Drops emissions where no group matches both versionCode and sha256, so the flow stays
        // silent until the matching group exists.
        return statusFlow.mapNotNull { groupList ->
            groupList.find { group ->
                group.versionCode == versionCode && group.sha256 == sha256
            }
        }
    }

    override fun reportUpload(
        submit: Boolean,
        apkId: String,
        pkgName: String,
        reason: String,
        imageStatusList: List<OssImageInfo>,
        type: Int
    ): Flow<String> = this.flowOf(mapper = { it }) {
        // Requires a local app row for pkgName; the !! throws when it is missing.
        val info = md5Store.getAppByPkgName(pkgName)!!
        val imgList = imageStatusList.map { ReqImageUrlParam(it.path, it.source.value, it.width, it.height) }
        val param = ReqApkUloadCommitParam.ExtInfo(imgList, reason)

        // A valid apkId commits by id. Otherwise the commit identifies the app by sha256, label,
        // package name and version taken from the local row.
        val resp: RespShareApkResult = if (ApkId(apkId).isValid()) {
            val req = ReqApkUloadCommitParam.ApkId(apkId, param, type, submit)

            uploadService.commitByApkId(req)
        } else {
            val req = ReqApkUloadCommitParam.Pkg(
                info.sha256,
                info.label,
                pkgName,
                param,
                type,
                info.versionName,
                info.versionCode,
                submit
            )

            uploadService.commitByPkg(req)
        }

        // With submit set, the package is also queued for upload using the local row's version and
        // sha256. This rebuilds the group if the stored one is for another build.
        if (submit) {
            submitUpload(
                pkgName = info.pkgName,
                versionCode = info.versionCode,
                sha256 = info.sha256,
                groupId = null,
                session = null
            )
        }

        return@flowOf resp.apkId
    }

    private fun checkApkAllFinish(pkgName: String) {
        // Runs on the repository scope, one check at a time; callers do not wait for the result.
        launch { finishLock.withLock { doCheckApkAllFinish(pkgName) } }
    }

    /**
     * Reads the installed package. getApplicationInfo throws NameNotFoundException for a package
     * that is not installed, and nothing here catches it.
     */
    private fun collectApkFiles(pkgName: String): ApkCollectResult {
        // Base APK
        val appInfo: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and above take the flags object; older levels take the int flags.
            packageManager.getApplicationInfo(pkgName, PackageManager.ApplicationInfoFlags.of(0L))
        } else {
            packageManager.getApplicationInfo(pkgName, 0)
        }
        val baseApk = File(appInfo.publicSourceDir)

        // Split APKs / OBB
        val splitApks = buildList {
            appInfo.splitPublicSourceDirs?.forEach { add(File(it)) }
            appInfo.splitSourceDirs?.forEach { add(File(it)) }
        }

        // OBB files come from FileStorage.apkDir() under a folder named after the package.
        // listFiles returns null when that folder is missing, which yields an empty list.
        val obbList = FileStorage.apkDir().resolve(pkgName).listFiles()?.filter {
            it.extension == "obb"
        } ?: emptyList()

        // the same file may be listed as both public and private split
        val all = (splitApks + obbList).distinctBy { it.absolutePath }

        // Every file is read in full to compute its md5, which later keys both the task row and
        // its transfer.
        return ApkCollectResult(
            apkFile = baseApk.let { FileWithMd5(it, FileUtils.getFileMD5ToString(it)) },
            otherFileList = all.map { FileWithMd5(it, FileUtils.getFileMD5ToString(it)) }
        )
    }

    /**
     * Every lookup that can throw runs before insertGroup, so those failures leave no group row
     * behind.
     */
    private suspend fun createApk(pkgName: String, groupId: String?) {
        val localInfo = md5Store.getAppByPkgName(pkgName) ?: throw UploadException.TimeoutException(
            PkgName(pkgName)
        )

        // Collected before any write, so an uninstalled package fails here with nothing stored.
        val apkFiles = collectApkFiles(pkgName)

        val uploadGroup = UploadApkGroup(
            id = 0,
            label = localInfo.label,
            pkgName = pkgName,
            sha256 = localInfo.sha256,
            versionCode = localInfo.versionCode,
            versionName = localInfo.versionName,
            isGame = false,
            iconHost = "",
            iconPath = "",
            iconFrom = 0,
            createTime = System.currentTimeMillis(),
            submitStatus = UploadStatus.Pending
        )

        // A null icon result aborts creation with ServerException.
        val remoteIcon = getRemoteIcon(localInfo)
            ?: throw UploadException.ServerException(PkgName(pkgName))

        val applicationInfo = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(pkgName, PackageManager.ApplicationInfoFlags.of(0L))
            } else {
                packageManager.getApplicationInfo(pkgName, 0)
            }
        } catch (e: Exception) {
            throw UploadException.NetworkException(PkgName(pkgName))
        }

        val isGame = try {
            AppInfoHelper.isGameApp(applicationInfo)
        } catch (e: Exception) {
            throw UploadException.NetworkException(PkgName(pkgName))
        }

        // The first write carries Pending and empty icon fields. The id from insertGroup lets
        // updateGroup fill in isGame and the icon URL.
        val insertId = taskStore.insertGroup(uploadGroup)
        val uploadGroup2 = uploadGroup.copy(id = insertId)

        val uploadGroup3 = uploadGroup2.copy(
            isGame = isGame,
            iconHost = "",
            iconPath = remoteIcon.url,
            iconFrom = 0
        )
        taskStore.updateGroup(uploadGroup3)

        // The base APK is the only task with isDefault true; every split and OBB file gets false.
        val insertTaskList = buildList {
            add(buildApkTask(pkgName, true, apkFiles.apkFile))
            apkFiles.otherFileList.forEach { apk ->
                add(buildApkTask(pkgName, false, apk))
            }
        }

        // Tasks are stored before transfers start, so every transfer-record change finds task rows
        // to match by md5.
        taskStore.insertTasks(insertTaskList)

        // 开始正式执行上传任务
        val apkMd5List = buildList {
            add(apkFiles.apkFile)
            apkFiles.otherFileList.forEach { add(it) }
        }

        // Starts one transfer per file, keyed by its md5 under UploadType.Apk.
        apkMd5List.forEach { apkFile ->
            val apkFilename = apkFile.file.name
            // The remote path is derived from the type and md5 (UploadApiService).
            transferManager.uploadAsync(
                apkFile.file,
                apkFile.md5,
                UploadType.Apk,
                0,
                0
            )
        }

        if (groupId != null) {
            taskStore.insertChatParam(
                UploadApkChatParam(
                    pkgName = pkgName,
                    chatGroupId = groupId
                )
            )
        }
    }

    /**
     * Launches createApk on the repository scope. Any Throwable is printed and dropped, so the
     * returned Job always completes normally.
     */
    private fun createApkJob(pkgName: String, groupId: String?): Job {
        return launch {
            try {
                createApk(pkgName, groupId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun buildApkTask(pkgName: String, isDefault: Boolean, file: FileWithMd5): UploadApkTask {
        return UploadApkTask(
            id = 0,
            pkgName = pkgName,
            md5 = file.md5,
            isDefault = isDefault
        )
    }

    /**
     * 流程: 上传 -> 检查更新状态 -> 上传成功 -> 提交服务器
     *      -> 删除上传记录 -> 是否执行IM发送 -> 删除IM发送记录.
     */

    private suspend fun doCheckApkAllFinish(pkgName: String) {
        // Stops when the package has no group.
        val uploadGroup = taskStore.getGroupByPkgName(pkgName) ?: return

        // Stops when the group was already handled and no IM session is waiting.
        if (!uploadGroup.submitStatus.canSubmit && sessionStore.getByPkgName(pkgName).isEmpty()) return

        // task查询
        val taskList = taskStore.getTasksByPkgName(pkgName)
        if (taskList.isEmpty()) return

        val md5List = taskList.map { it.md5 }
        val fileTaskList = fileStore.getTaskInfosByType(UploadType.Apk).filter {
            it.md5 in md5List
        }

        // A count mismatch means some task has no transfer record yet.
        if (taskList.size != fileTaskList.size) return

        // every file must have reached the finished state
        val minValue =
            fileTaskList.minByOrNull { it.status == UploadApiService.DONE } ?: throw NoSuchElementException()

        // The Boolean key sorts false before true, so minByOrNull picks a record that is not DONE
        // if one exists. For DONE then another status, the keys are true and false, the second
        // record is picked, and the check returns.
        if (minValue.status != UploadApiService.DONE) return

        // 发起请求
        val apkFileInfo = buildGroupUploadInfo(uploadGroup, taskList, fileTaskList)
        // Read again, under the lock, after the transfer checks.
        val imRecordList = sessionStore.getByPkgName(pkgName)

        // Past the early return above, the group still needs submitting or IM records are waiting.
        // With no IM records, the group goes to the server; with some, it is sent as an IM message
        // and marked Done instead.
        when {
            // 提交服务器
            uploadGroup.submitStatus.canSubmit && imRecordList.isEmpty() -> {
                // File entries for the request come from the transfer records: md5, name, size,
                // host, remote path, extension and default flag.
                val imageInfoList = apkFileInfo.apkFileList.map {
                    ReqUploadApkFile(it.md5, it.fileName, it.size, it.host, it.path, it.type, it.isDefault)
                }
                // The app type is 1 for games and 2 otherwise. The total size is the sum of the
                // file sizes, e.g. 30 MB plus 5 MB gives 35 MB. Every stored chat group id for the
                // package is attached.
                val req = ReqUploadApkInfo(
                    if (uploadGroup.isGame) 1 else 2,
                    pkgName,
                    uploadGroup.iconPath,
                    uploadGroup.iconFrom,
                    uploadGroup.label,
                    imageInfoList,
                    uploadGroup.versionCode,
                    uploadGroup.versionName,
                    uploadGroup.sha256,
                    imageInfoList.sumOf { it.size },
                    AppScope.platform(),
                    taskStore.getChatGroupIds(pkgName)
                )
                // uploadApk writes Done or Idle itself.
                uploadApk(req)
            }

            // 发送IM消息
            else -> {
                if (imRecordList.isNotEmpty()) {
                    // 发送APK消息
                    val imCustomEntity = ImLocalApkInfo(
                        "",
                        uploadGroup.label,
                        uploadGroup.iconHost + uploadGroup.iconPath,
                        uploadGroup.pkgName,
                        uploadGroup.versionCode,
                        uploadGroup.versionName,
                        apkFileInfo.apkFileList.sumOf { it.size },
                        apkFileInfo.apkFileList.map {
                            // Trimming one side of each part leaves exactly one slash between
                            // them, e.g. "h/" and "/a.apk" give "h/a.apk".
                            ImApkUrl(
                                it.host.trimEnd('/') + "/" + it.path.trimStart('/'),
                                it.size,
                                it.isDefault
                            )
                        }
                    )
                    // Encoded once; each session receives the same content.
                    val imCustomContent = ImJsonCodec.localApkToJson(imCustomEntity)

                    try {
                        // If any send throws, the session records are kept, so a later check
                        // retries every session in the list, including ones already sent to.
                        imRecordList.forEach { entity ->
                            val content = MessageContentCustom(imCustomContent)
                            val selector = SessionSelector.fromIdString(entity.session)
                            messageSender.sendMessage2(selector, content)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                    // Reached only when every send succeeded.
                    sessionStore.deleteByPkgName(pkgName)
                }

                // False when the group was already Done and only IM records were waiting.
                if (uploadGroup.submitStatus.canSubmit) {
                    taskStore.updateSubmitStatus(pkgName, UploadStatus.Done)
                }
            }
        }
    }

    /**
     * Returns the icon's remote URL. It uses the stored icon file if it exists, otherwise the app
     * icon saved as PNG, and returns null when neither yields a file.
     */
    private suspend fun getRemoteIcon(localInfo: LocalAppInfoEntity): RespRemoteUrl? {
        val logoFile = localInfo
            .takeIf { File(it.iconPath).exists() }
            ?.iconPath ?: packageManager.getApplicationIcon(localInfo.pkgName)
            .let { AppInfoHelper.saveDrawableAsPng(it) }
            ?.absolutePath ?: return null

        val logoFile2 = File(logoFile)
        val md5 = FileUtils.getFileMD5ToString(logoFile)
        // A failed lookup counts as not found, so the icon is uploaded instead.
        val remoteUrl = kotlin.runCatching {
            remoteIconService.getApkList(listOf(md5))
        }.getOrNull()?.firstOrNull()

        if (remoteUrl != null) {
            return remoteUrl
        }

        return asyncUploadIcon(logoFile2)
    }

    /**
     * Output order follows fileTaskList, and transfer records with no matching task are skipped.
     * Size comes from totalSize and type from the file extension, such as "apk" or "obb".
     */
    private fun buildGroupUploadInfo(
        groupInfo: UploadApkGroup,
        apkTaskList: List<UploadApkTask>,
        fileTaskList: List<ImSessionEntity>
    ): ApkGroupUploadInfo {
        val apkFileList = mutableListOf<ApkFileInfo>()
        fileTaskList.forEach { task ->
            val fg = apkTaskList.find { it.md5 == task.md5 }
            if (fg != null) {
                val apk = File(task.filePath)
                apkFileList += ApkFileInfo(
                    fileName = apk.name,
                    filePath = task.filePath,
                    size = task.totalSize,
                    isDefault = fg.isDefault,
                    md5 = fg.md5,
                    type = apk.extension,
                    host = task.host,
                    path = task.remotePath,
                    source = task.source,
                )
            }
        }

        return ApkGroupUploadInfo(
            label = groupInfo.label,
            pkgName = groupInfo.pkgName,
            sha256 = groupInfo.sha256,
            versionCode = groupInfo.versionCode,
            versionName = groupInfo.versionName,
            isGame = groupInfo.isGame,
            iconHost = groupInfo.iconHost,
            iconPath = groupInfo.iconPath,
            iconFrom = groupInfo.iconFrom,
            apkFileList = apkFileList
        )
    }

    /**
     * Sends the group to the server. On success it stores the returned apkId, clears the package's
     * chat params and marks the group Done.
     */
    private suspend fun uploadApk(req: ReqUploadApkInfo) {
        try {
            val result = uploadService.uploadApkInfo(req)
            md5Store.updateApkId(req.pkgName, result.apkId)
            taskStore.deleteChatParamsByPkgNames(listOf(req.pkgName))
        } catch (e: Throwable) {
            // Any failure, including one from updateApkId or deleteChatParams, sets the group back
            // to Idle.
            taskStore.updateSubmitStatus(req.pkgName, UploadStatus.Idle)
            return
        }
        // Kept outside the try, so a failure in this write is not turned into Idle.
        taskStore.updateSubmitStatus(req.pkgName, UploadStatus.Done)
    }

    /**
     * Uploads the icon file and builds a RespRemoteUrl from the response md5, the file name, the
     * joined host and path, and the file length. Returns null when the upload gives no response.
     */
    private suspend fun asyncUploadIcon(iconFile: File): RespRemoteUrl? {
        val iconUri = Uri.fromFile(iconFile)
        val iconResp = fileUploader.syncImage(iconUri) ?: return null
        return RespRemoteUrl(
            iconResp.md5,
            iconFile.name,
            iconResp.host.trimEnd('/') + "/" + iconResp.path.trimStart('/'),
            iconFile.length()
        )
    }
}
