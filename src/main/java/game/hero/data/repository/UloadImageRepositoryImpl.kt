/*
 * Uploads images picked by Uri and tracks their state in a local database keyed by the file's md5.
 * startAsyncUload copies the Uri to a temp file and reuses a finished record or a remote URL if
 * one exists. Otherwise it prepares a local upload copy, compressing files over 2 MiB, and hands
 * it to the uploader. The uploader reports back through the UploadCallback methods, which write
 * start, progress, success and failure to the database. All of that work runs on one coroutine
 * context limited to one thread at a time, which the retry counter map relies on.
 */
package game.hero.data.repository

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import com.blankj.utilcode.util.z_2
import entity.UploadTask
import entity.state.UploadTaskState
import game.hero.common.ImageFileHelper
import game.hero.common.ImageSizeHelper
import game.hero.common.ext.distinctList
import game.hero.common.ext.mapEach
import game.hero.common.ext.mapList
import game.hero.data.database.dao.ConversationDao
import game.hero.data.entity.uload.image.ImageState
import game.hero.data.entity.uload.image.ImageUploadResult
import game.hero.data.network.api.UploadApi
import game.hero.data.network.entity.req.ReqRemoteUrl
import game.hero.data.network.entity.resp.RespRemoteUrl
import game.hero.data.repository.mapper.uload.UloadStatusMapper
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import org.koin.core.Koin
import repo.UploadRepository
import uploader.UploadCallback
import uploader.UploadLogApi

/**
 * 多图异步上传 Repository
 */
class UloadImageRepositoryImpl(
    koin: Koin,
) : BaseRepository(koin), UploadRepository, CoroutineScope, UploadCallback {

    /**
     * The Koin-injected dependencies are resolved lazily on first use through the private getters
     * below.
     */
    private val imageDao: ConversationDao by koin.inject()
    private val uploader: UploadLogApi by koin.inject()
    private val uploadApi: UploadApi by koin.inject()
    private val application: Application by koin.inject()

    // 单线程执行，保证回调按顺序处理
    override val coroutineContext: CoroutineContext by lazy { Dispatchers.IO.limitedParallelism(1) }
    /**
     * Holds the failed attempts per upload taskId. It is only read and written inside coroutines
     * on the single-thread context, so it has no locking.
     */
    private val taskRetryCounts = mutableMapOf<String, Int>()

    /**
     * 上传图片
     * 内部自动处理：MD5 → 查询 → 必要时压缩 → 上传
     */
    override suspend fun startAsyncUload(uri: Uri): ImageUploadResult? {
        // The temp copy is deleted in the finally block. The upload file built later is a separate
        // copy, so it survives for retries.
        val tempFile = uri.copyToTempFile() ?: return null

        try {
            // 1. MD5 校验
            val md5 = tempFile.getFileMd5() ?: return null

            // A record already in SUCCESS state returns at once without any network call.
            val existsTask = getImageDao().findTaskByMd5(md5)
            existsTask?.let {
                if (it.state == UploadTaskState.SUCCESS) {
                    return it.toResult(uri)
                }
            }

            // 2. 删除旧数据
            if (existsTask == null) {
                // Leftover rows for this md5 are cleared only when no task was found for it.
                deleteByMd5(md5)
            }

            // 3. 查询远程地址
            val remoteResult = runCatching {
                // first() throws on an empty response list. runCatching turns that into a failure,
                // so the code falls through to the local upload path instead of returning.
                getUploadApi().getRemoteUrl(listOf(md5)).first()
            }
            val remoteResponse = remoteResult.getOrNull()

            if (remoteResult.isSuccess && remoteResponse != null) {
                getImageDao().saveRemote(
                    remoteResponse.md5,
                    remoteResponse.url,
                    remoteResponse.remotePath,
                    remoteResponse.type,
                    remoteResponse.width,
                    remoteResponse.height
                )

                return remoteResponse.toResult(uri)
            }

            // 4. 无远程地址，需要处理本地文件
            val uloadFile =
                checkLocalFile(tempFile, md5, existsTask)

            // This only starts the upload and returns straight away. The final state arrives later
            // through onSuccess or onFail, and callers watch it with getUloadStatusFlow.
            getUploader().upload(
                uloadFile.remotePath,
                uloadFile.uloadFile,
                JSONObject(),
                this
            )

            // The md5 and size here come from the local upload file, not from any server reply.
            return ImageUploadResult(
                uri = uri,
                md5 = md5,
                width = uloadFile.width,
                height = uloadFile.height
            )

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a failed copy or compression, ends in null after the temp
            // file is cleaned up.
            return null
        } finally {
            tempFile.delete() // 清理临时文件
        }
    }

    override fun getUloadStatusFlow(md5List: List<String>): Flow<List<ImageState>> {
        // The md5 list is de-duplicated before the query, so ["a","a","b"] observes only "a" and
        // "b".
        return getImageDao().observeStatuses(md5List.distinct()).distinctList().mapList {
            UloadStatusMapper.convert(it)
        }
    }

    override suspend fun getUloadStatus(md5List: List<String>): List<ImageState> {
        // Unlike the flow version, the md5 list is passed through here without removing
        // duplicates.
        return getImageDao().findStatuses(md5List).mapEach {
            UloadStatusMapper.convert(it)
        }
    }

    /**
     * 压缩图片
     */
    override suspend fun compressImage(
        uri: Uri,
        maxSize: Size?,
        maxFileSize: Long?,
        dscFile: File?
    ): File? {
        val srcFile = uri.copyToTempFile() ?: return null
        // Compression errors are swallowed. The caller gets null, and the source temp file is
        // still deleted first.
        val result = runCatching {
            compressFile(srcFile, maxSize, maxFileSize, dscFile)
        }
        srcFile.delete()
        return result.getOrNull()
    }

    private suspend fun checkLocalFile(tempFile: File, md5: String, task: UploadTask?): CheckLocalResult {

        // An earlier local copy is reused only when its file still exists, a remote path was
        // assigned, and width plus height is above zero.
        if (task != null && File(task.localPath).exists() && task.remotePath.isNotBlank() && task.width + task.height > 0) {
            return CheckLocalResult(
                uloadFile = File(task.localPath),
                remotePath = task.remotePath,
                width = task.width,
                height = task.height
            )
        }

        //create uload file
        val uloadFile = ImageFileHelper.createUloadFile(tempFile)

        // Files up to 2,097,152 bytes are copied as they are. A 3 MB file is instead compressed to
        // at most 1080x1920 and to the same byte target.
        if (tempFile.length() <= MAX_DIRECT_UPLOAD_BYTES) {
            // With overwrite set to false, an existing destination file makes copyTo throw, which
            // startAsyncUload catches and turns into null.
            tempFile.copyTo(uloadFile, overwrite = false)
        } else {
            compressFile(tempFile, Size(1080, 1920), MAX_DIRECT_UPLOAD_BYTES, uloadFile)
        }

        val size = ImageSizeHelper.getSize(uloadFile.absolutePath)
        val totalBytes = uloadFile.length()
        val remotePath = RemotePathGenerator.generate(uloadFile)
        // Width and height are read from the final upload file, after any compression, so the
        // database matches what is sent.
        getImageDao().saveLocalFile(
            md5 = md5,
            width = size[0],
            height = size[1],
            localPath = uloadFile.absolutePath,
            totalBytes = totalBytes,
            remotePath = remotePath
        )

        return CheckLocalResult(
            uloadFile = uloadFile,
            remotePath = remotePath,
            width = size[0],
            height = size[1]
        )
    }

    private suspend fun compressFile(srcFile: File, maxSize: Size?, maxFileSize: Long?, dstFile: File?): File {
        val uloadFile = dstFile ?: ImageFileHelper.createUloadFile(srcFile)
        return Compressor.compress(getApplication(), srcFile) {
            default()
            destination(uloadFile)
            maxSize?.let { resolution(it.width, it.height) }
            maxFileSize?.let { size(it) }
            // Only a "jpg" or "jpeg" destination extension produces JPEG. Any other extension,
            // such as "webp", is written as PNG.
            format(if (uloadFile.extension == "jpg" || uloadFile.extension == "jpeg") {
                Bitmap.CompressFormat.JPEG
            } else {
                Bitmap.CompressFormat.PNG
            })
        }
    }

    private fun Uri.copyToTempFile(): File? {
        val context = getApplication()
        // 创建临时文件
        val tempFile = ImageFileHelper.createTempFile(context, this)

        // The result is null when the resolver returns no stream for the Uri.
        return context.contentResolver.openInputStream(this)?.use { input ->
            tempFile.outputStream().use { output -> input.copyTo(output) }
            tempFile
        }
    }

    private fun RespRemoteUrl.toResult(uri: Uri): ImageUploadResult {
        return ImageUploadResult(
            uri,
            this.md5,
            this.width,
            this.height
        )
    }

    private fun UploadTask.toResult(uri: Uri): ImageUploadResult {
        return ImageUploadResult(
            uri,
            this.md5,
            this.width,
            this.height
        )
    }

    /**
     * A taskId with no matching record is ignored. Otherwise the failure is recorded by the task's
     * md5.
     */
    private suspend fun updateDbFail(taskId: String) {
        val task = getImageDao().findTaskById(taskId) ?: return
        getImageDao().markFailed(task.md5)
    }

    override suspend fun onUploadCancelled(md5: String) {

    }

    private suspend fun deleteByMd5(md5: String) {
        getImageDao().deleteByMd5(md5)
    }

    private fun File.getFileMd5(): String? = z_2.T(this)

    private fun getApplication() = application

    private fun getImageDao() = imageDao

    private fun getUploadApi() = uploadApi

    private fun getUploader() = uploader

    override fun onStart(
        remotePath: String,
        taskId: String,
        index: Int
    ) {
        // Each callback launches onto the single-thread context, so database writes run one at a
        // time in the order they were launched.
        launch { getImageDao().startUpload(remotePath, taskId) }
    }

    override fun onProgress(
        taskId: String,
        uploaded: Long,
        total: Long
    ) {
        launch { getImageDao().updateProgress(taskId, uploaded, total) }
    }

    override fun onSuccess(
        taskId: String,
        remotePath: String,
        index: Int
    ) {
        launch {
            val task = getImageDao().findTaskById(taskId) ?: return@launch
            // 成功：获取远程地址
            runCatching {
                // The remote URL is requested from the server only after the upload succeeds. If
                // that request fails, the task is marked failed even though the file was sent.
                getUploadApi().postRemoteUrl(ReqRemoteUrl(
                    remotePath,
                    task.md5,
                    index,
                    1,
                    task.width,
                    task.height
                ))
            }.onSuccess {
                getImageDao().updateRemoteUrl(
                    task.md5,
                    it.url,
                    remotePath,
                    index
                )
            }.onFailure {
                updateDbFail(taskId)
            }

            launch(Dispatchers.IO) {
            }
        }
    }

    override fun onFail(
        taskId: String,
        throwable: Throwable?
    ) {
        launch {
            // The count starts at 0. The first three failures schedule retries with counts 0, 1
            // and 2, and the fourth failure marks the task failed.
            val count = taskRetryCounts.getOrDefault(taskId, 0)
            if (count >= 3) {
                updateDbFail(taskId)
            } else {
                taskRetryCounts.put(taskId, count + 1)
                scheduleRetry(taskId, count)
            }
        }
    }

    override fun onUploadError(
        remotePath: String,
        error: Throwable?
    ) {
    }

    private fun scheduleRetry(taskId: String, count: Int) {
        // A count of 0 falls to the else branch, so the retry delays run 10 s, then 30 s, then 60
        // s.
        val delayTime = when (count) {
            1 -> {
                30_000L  // 30秒
            }

            2 -> {
                60_000L  // 60秒
            }

            else -> {
                10_000L  // 10秒
            }
        }
        launch {
            delay(delayTime)
            val task = getImageDao().findTaskById(taskId)
            // A retry is dropped as failed if its local file has vanished during the wait. If the
            // record itself is gone, nothing happens.
            if (task != null && !File(task.localPath).exists()) {
                updateDbFail(taskId)
            } else if (task != null) {
                getUploader().upload(
                    task.remotePath,
                    File(task.localPath),
                    JSONObject(),
                    this@UloadImageRepositoryImpl
                )
            }
        }
    }

    private companion object {
        /**
         * 2 MiB, which is 2,097,152 bytes. This is both the copy-as-is threshold and the
         * compression size target.
         */
        const val MAX_DIRECT_UPLOAD_BYTES = 2 * 1024 * 1024L
    }

    /**
     * Holds what checkLocalFile prepared: the file handed to the uploader, its remote path and its
     * pixel size.
     */
    private data class CheckLocalResult(
        val uloadFile: File,
        val remotePath: String,
        val width: Int,
        val height: Int
    )
}
