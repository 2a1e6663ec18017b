/*
 * Tracks APK files shared into IM sessions while they upload. One group row per package version
 * and one task row per base or split APK are stored through the DAO, the files go to the uploader,
 * and the uploader's callbacks update those rows. Once every task in a group has succeeded, an IM
 * message listing the files' URLs goes to each session linked to the group, and the group is then
 * deleted. All work runs in coroutines on the IO dispatcher. Unfinished tasks are restarted when
 * the object is built.
 */
package game.hero.data.repository.impl.upload

import android.content.pm.PackageManager
import android.os.Build
import com.misaza.analytics.android.sdk.DataAPI
import com.misaza.analytics.android.sdk.UploadEventParams
import game.hero.data.database.dao.ImUploadDao
import game.hero.data.entity.message.MessageEntity
import game.hero.data.network.entity.req.ReqRemoteUrl
import game.hero.data.network.entity.resp.RespRemoteUrl
import game.hero.data.repository.PackageInfoUtils
import game.hero.data.repository.TaskIdGenerator
import game.hero.data.repository.exception.UploadException
import game.hero.lib.im.ImClient
import game.hero.lib.im.ImJson
import game.hero.lib.im.entity.ImApkUrl
import game.hero.lib.im.entity.ImLocalApkInfo
import imupload.ImUploadGroup
import imupload.ImUploadTask
import imupload.ImUploadTaskWithGroup
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import message.MessageType
import org.koin.core.Koin
import repository.ImUploadRepository
import status.UploadStatus
import uploader.UploadListener

class ImUploadRepositoryImpl(
    koin: Koin
) : BaseUploadRepositoryImpl(koin), ImUploadRepository, CoroutineScope,
    UploadListener {

    private val imUploadDao: ImUploadDao by koin.inject()
    private val imManager: ImClient by koin.inject()
    private val dataApi: DataAPI by lazy { DataAPI.getInstance(context) }
    /**
     * Makes send passes run one at a time, so two passes cannot both find the same complete group
     * and send it twice before it is deleted.
     */
    private val sendMutex = Mutex()

    /**
     * With a SupervisorJob, one failed launched callback does not cancel the scope or the other
     * coroutines.
     */
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.IO }

    init {
        // 启动时继续未完成的上传任务
        launch {
            // Uses the list overload, which sets these tasks back to Waiting and hands them to the
            // uploader again.
            resume(imUploadDao.getUnfinishedTasks())
        }
    }

    override fun onStart(remotePath: String, taskId: String, total: Int) {
        launch {
            // Saves the remote path the uploader chose, keyed by task; later pause, resume and
            // onError calls use that path.
            imUploadDao.updateStart(remotePath, taskId, total)
        }
    }

    override fun onSuccess(taskId: String, remotePath: String, fileSize: Int) {
        launch {
            imUploadDao.updateSuccess(taskId, remotePath)
            // If the task row is already gone, for example because its group was deleted, the
            // server registration step is skipped.
            val uploadRecord = imUploadDao.getTask(taskId) ?: return@launch
            val respRemoteUrl = uploadApi.postRemoteUrl(
                ReqRemoteUrl(remotePath, uploadRecord.fileName, fileSize, 2, 0, 0)
            )
            // The returned host is stored next to the task's path, because sendSuccessApk builds
            // each file URL as host plus path.
            imUploadDao.updateRemoteHost(taskId, respRemoteUrl.host)
            // Starts a send pass; this group is only sent if all its other tasks have also
            // succeeded.
            sendSuccessApk()
        }
    }

    override fun createApkUpload(
        pkgName: String,
        sessionId: String
    ): Flow<Unit> = flow {
        // API 33 and later need the PackageInfoFlags overload, and older versions take the int
        // flags form. A package that is not installed throws here, and the flow fails.
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            packageManager.getPackageInfo(pkgName, 0)
        }
        val versionCode = PackageInfoUtils.getVersionCode(packageInfo)
        // The group id comes from the package and version code, so sharing the same version again
        // reuses one group.
        val groupId = createGroupId(pkgName, versionCode)
        if (imUploadDao.getGroup(groupId) != null) {
            // 已存在相同版本的上传组，关联会话后继续上传
            imUploadDao.insertSession(sessionId, groupId, System.currentTimeMillis())
            resume(groupId)
            emit(Unit)
            sendSuccessApk()
            return@flow
        }
        val apkFiles = getLocalApkFiles(pkgName)
        val applicationInfo = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getApplicationInfo(pkgName, PackageManager.ApplicationInfoFlags.of(0L))
        } else {
            packageManager.getApplicationInfo(pkgName, 0)
        }
        // A null result stops the flow with UploadException before anything is written.
        val result = getRemoteUrls(pkgName, apkFiles) ?: throw UploadException("get remote failed")
        // If no app id is stored, an empty string is used.
        val appId = appDao.getAppId(pkgName) ?: ""
        val groupInfo = ImUploadGroup(
            groupId,
            appId,
            PackageInfoUtils.getAppName(packageManager, applicationInfo),
            pkgName,
            PackageInfoUtils.getVersionCode(packageInfo),
            PackageInfoUtils.getVersionName(packageInfo),
            result.iconUrl.host + result.iconUrl.path,
            System.currentTimeMillis()
        )
        val taskList = ArrayList<ImUploadTask>()
        // The base APK is the only task marked as default. Split tasks use the paths returned in
        // result.splitApks.
        taskList.add(createTask(pkgName, versionCode, groupId, apkFiles.baseApk, true, result.baseApkUrl))
        for (splitApk in result.splitApks) {
            taskList.add(createTask(pkgName, versionCode, groupId, File(splitApk.path), false, splitApk.remoteUrl))
        }
        // The group, tasks and session link are written before any upload starts, so the callbacks
        // can find their rows.
        imUploadDao.insertGroup(sessionId, groupInfo, taskList)

        // Files the server already holds were created with status Success and are not uploaded
        // again.
        taskList.filter { it.status != UploadStatus.Success }.forEach {
            val options = UploadEventParams().setPkgName(
                pkgName
            ).setAppName(
                groupInfo.appName
            ).setVersionCode(
                groupInfo.versionCode
            ).setVersionName(groupInfo.versionName)
            fileUploader.upload(
                it.taskId,
                File(it.filePath),
                options,
                this@ImUploadRepositoryImpl
            )
        }
        // Emits once the uploads have been handed off, not when they finish.
        emit(Unit)
        sendSuccessApk()
    }

    override fun pause(groupId: String) {
        launch {
            // Only Uploading and Waiting tasks are paused. Success, Failed and Paused rows stay as
            // they are.
            val uploadingTasks = imUploadDao.getGroupTasks(groupId).filter {
                it.task.status == UploadStatus.Uploading ||
                it.task.status == UploadStatus.Waiting
            }
            // The Paused status is saved first, then each upload is paused by its remote path.
            imUploadDao.updateTasks(uploadingTasks.map { it.task.copy(status = UploadStatus.Paused) })

            uploadingTasks.forEach {
                val record = it.group
                val message = it.task
                val options = UploadEventParams().setPkgName(
                    record.pkgName
                ).setAppName(
                    record.appName
                ).setVersionCode(
                    record.versionCode
                ).setVersionName(
                    record.versionName
                ).setRemotePath(
                    message.remotePath
                ).setPath(message.path)
                fileUploader.pause(message.remotePath, options)
            }
        }
    }

    override fun resume(groupId: String) {
        launch {
            // Only Failed or Paused tasks are resumed, so running or queued uploads are not
            // started twice.
            imUploadDao.getGroupTasks(groupId).filter {
                it.task.status == UploadStatus.Failed ||
                it.task.status == UploadStatus.Paused
            }.let {
                resume(it)
            }
        }
    }

    override fun loadImUploadRecord(sessionId: String): Flow<List<MessageEntity>> =
        imUploadDao.observeUploadRecords(sessionId).distinctUntilChanged().map { records ->
            records.map { it.toMessageEntity() }
        }

    // 补偿未发送完整apk的会话
    override fun sendSuccessApk() {
        launch {
            sendMutex.withLock {
            // Checks every stored group, not only the one that triggered the pass.
            val list = imUploadDao.getGroupIds()
            for (groupId in list) {
                val sessionList = imUploadDao.getSessionIds(groupId)
                // A group with no linked session is kept but not sent.
                if (sessionList.isEmpty()) continue
                val record = imUploadDao.getGroup(groupId) ?: continue
                val records = imUploadDao.getGroupTasks(groupId)
                if (records.isEmpty()) continue
                // 仍有未上传成功的文件时暂不发送
                if (records.any { !it.task.isSuccess }) continue
                val apkUrls = records.map {
                    val task = it.task
                    // Each URL is the task's host followed by its path, for example "h" and
                    // "/a.apk" give "h/a.apk".
                    ImApkUrl(task.host + task.path, task.isDefault, task.totalSize)
                }
                // The total size is the sum of the file sizes: a base of 40 and a split of 10 give
                // 50.
                val info = ImLocalApkInfo(
                    record.appId,
                    record.appName,
                    record.iconUrl,
                    record.pkgName,
                    record.versionCode,
                    record.versionName,
                    apkUrls.sumOf { it.size },
                    apkUrls
                )
                val json = ImJson.toJson(info)
                for (sessionId in sessionList) {
                    // Uses the existing IM session, or creates one if none exists.
                    val session = imManager.getSession(sessionId) ?: imManager.createSession(sessionId)
                    val message = imManager.createMessage()
                        .setContentType(MessageType.LocalApk.contentType)
                        .setContent(json)
                    imManager.sendMessage(session, message)
                }
                // Deleting the group after all its sessions are served stops later passes from
                // sending it again.
                imUploadDao.deleteGroup(groupId)
            }
            }
        }
    }

    /**
     * 开始上传apk组件资源
     */
    private suspend fun resume(
        taskList: List<ImUploadTaskWithGroup>
    ) {
        // 将上传任务重置为等待状态
        imUploadDao.updateTasks(
            taskList.map {
                it.task.copy(status = UploadStatus.Waiting)
            }
        )

        // Each task is restarted with its stored remote path, so the uploader can continue that
        // transfer.
        taskList.forEach {
            val record = it.group
            val message = it.task
            val options = UploadEventParams().setPkgName(
                record.pkgName
            ).setAppName(
                record.appName
            ).setVersionCode(
                record.versionCode
            ).setVersionName(
                record.versionName
            ).setRemotePath(
                message.remotePath
            ).setPath(message.path)
            // Inside this forEach lambda, this still refers to the repository, which receives the
            // callbacks.
            fileUploader.resume(
                message.remotePath,
                File(message.filePath),
                options,
                this
            )
        }
    }

    private fun createTask(
        pkgName: String,
        versionCode: Long,
        groupId: String,
        file: File,
        isDefault: Boolean,
        remoteUrl: RespRemoteUrl
    ): ImUploadTask {
        // The server already has the file when it returned both a non-blank host and a non-blank
        // path.
        val success = isUploaded(remoteUrl)
        val length = file.length()
        // A 1024-byte file already on the server starts at progress 1024 with status Success.
        // Otherwise it starts at 0 with status Waiting.
        val progress = getProgress(success, length)
        val status = getStatus(success)
        // The task id is built from the package, the version code and the file name, so the same
        // file in the same version gets the same id.
        val taskId = TaskIdGenerator.createTaskId(pkgName, versionCode, file.name)
        // The row id starts at 0, and the remote path starts empty until onStart fills it in.
        return ImUploadTask(
            0L,
            taskId,
            groupId,
            "",
            file.name,
            file.absolutePath,
            progress,
            length,
            isDefault,
            remoteUrl.remoteId,
            remoteUrl.host,
            remoteUrl.path,
            remoteUrl.urlType,
            status
        )
    }

    // 远端已有文件时直接视为上传成功
    private fun getStatus(success: Boolean): UploadStatus =
        if (success) UploadStatus.Success else UploadStatus.Waiting

    private fun getProgress(success: Boolean, totalSize: Long): Long =
        if (!success) 0L else totalSize

    private fun isUploaded(remoteUrl: RespRemoteUrl): Boolean =
        remoteUrl.host.isNotBlank() && remoteUrl.path.isNotBlank()

    override fun onFailure(taskId: String, exception: Throwable?) {
        launch {
            // The failure is matched by task id and is also reported to analytics.
            imUploadDao.updateFailed(taskId)
            dataApi.trackUploadFailed(taskId, exception)
        }
    }

    override fun onError(remotePath: String, exception: Throwable?) {
        launch {
            // This callback knows only the remote path, so the failure is matched by that path and
            // not by task id.
            imUploadDao.updateFailedByRemotePath(remotePath)
            dataApi.trackUploadFailed(remotePath, exception)
        }
    }

    override fun onProgress(taskId: String, progress: Long, total: Long) {
        launch {
            // Saves progress together with the total, which sets the task's progress value and
            // total size in the database.
            imUploadDao.updateProgress(taskId, progress, total)
        }
    }
}
