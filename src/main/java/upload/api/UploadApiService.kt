package upload.api

import game.hero.data.entity.uload.UloadStatus
import im.db.UploadTaskDao
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upload.Uploader
import upload.model.FileHash
import upload.model.UploadType
import uploadtask.UloadTaskInfoEntity

/**
 * Sends files to storage through the Uploader and keeps one upload task per (md5, type) in the
 * database, so a file already sent is not sent again and its progress can be followed.
 * Task status: 0 working, 1 done, 2 failed.
 */
class UploadApiService internal constructor(private val dao: UploadTaskDao, private val uploader: Uploader) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val jobs = java.util.concurrent.ConcurrentHashMap<String, Job>()

    suspend fun findByMd5List(type: UploadType, md5List: List<String>): List<FileHash> =
        withContext(Dispatchers.IO) { md5List.mapNotNull { dao.getTaskInfo(it, type)?.toFileHash() } }

    fun observeByMd5List(type: UploadType, md5List: List<String>): Flow<List<FileHash>> =
        dao.observeTaskInfosByType(type).map { list ->
            md5List.mapNotNull { md5 -> list.firstOrNull { it.md5 == md5 }?.toFileHash() }
        }

    /** Sends the file of md5 again when its last attempt failed. */
    suspend fun checkMd5(md5: String, type: UploadType) {
        val task = withContext(Dispatchers.IO) { dao.getTaskInfo(md5, type) } ?: return
        if (task.status == FAILED && File(task.filePath).exists()) send(task)
    }

    /** Uploads file (unless done before) and returns where it is stored. */
    suspend fun upload(file: File, md5: String, type: UploadType, width: Int, height: Int): FileHash {
        val task = prepare(file, md5, type, width, height)
        return if (task.status == DONE) task.toFileHash() else send(task)
    }

    /** Records the task and sends it in the background; returns the task as recorded. */
    suspend fun uploadAsync(file: File, md5: String, type: UploadType, width: Int, height: Int): FileHash {
        val task = prepare(file, md5, type, width, height)
        if (task.status != DONE) jobs["$type/$md5"] = scope.launch { runCatching { send(task) } }
        return task.toFileHash()
    }

    /** Stops sending the file of md5; resume sends it again. */
    fun pause(md5: String, type: UploadType) {
        jobs.remove("$type/$md5")?.cancel()
    }

    /** Sends the file of md5 again unless it is stored or being sent. */
    suspend fun resume(md5: String, type: UploadType) {
        val task = withContext(Dispatchers.IO) { dao.getTaskInfo(md5, type) } ?: return
        if (task.status != DONE && jobs["$type/$md5"]?.isActive != true) jobs["$type/$md5"] = scope.launch { runCatching { send(task) } }
    }

    private suspend fun prepare(file: File, md5: String, type: UploadType, width: Int, height: Int) =
        withContext(Dispatchers.IO) {
            dao.getTaskInfo(md5, type)?.takeIf { it.status == DONE } ?: run {
                val key = "${type.name.lowercase()}/$md5" + file.extension.let { if (it.isEmpty()) "" else ".$it" }
                val old = dao.getTaskInfo(md5, type)
                val task = UloadTaskInfoEntity(old?.id ?: 0, key, file.absolutePath, 0, file.length(), md5, width, height, type, "", 0, WORKING)
                if (old == null) dao.insertTaskInfo(task) else dao.updateTaskInfo(task)
                dao.getTaskInfo(md5, type)!!
            }
        }

    private suspend fun send(task: UloadTaskInfoEntity): FileHash = withContext(Dispatchers.IO) {
        try {
            // the stored file's url is host + "/" + key: the host part keeps the storage's prefix
            val url = uploader.upload(File(task.filePath), task.remotePath)
            val done = task.copy(host = url.removeSuffix("/" + task.remotePath), curSize = task.totalSize, status = DONE)
            dao.updateTaskInfo(done)
            done.toFileHash()
        } catch (e: Exception) {
            dao.updateTaskInfo(task.copy(status = FAILED))
            throw e
        }
    }

    private fun UloadTaskInfoEntity.toFileHash() = FileHash(
        md5, host, remotePath, width, height, source,
        when (status) {
            DONE -> UloadStatus.Success(totalSize)
            FAILED -> UloadStatus.Fail(curSize, totalSize)
            else -> UloadStatus.Working(curSize, totalSize)
        }
    )

    companion object {
        const val WORKING = 0
        const val DONE = 1
        const val FAILED = 2
    }
}
