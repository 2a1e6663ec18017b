/*
 * Runs downloads as coroutines on one IO scope and keeps each running job in a map by task id.
 * startDownload adds a job, the job removes itself when it ends, and pauseTask or cancelTask take
 * it out and stop it. Listeners hear onResume when the file already exists, then onStart with the
 * total, onProgress per chunk, and onComplete or onError.
 */
package game.hero.lib.download.fetch

import app.download.DownloadListener
import app.download.DownloadManager
import app.download.DownloadResult
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The app's downloader (Fetch2's service is not served here): each url is fetched over OkHttp into
 * its file, continuing a partial file with a Range request, and every step is reported to the
 * listeners. A task's id comes from its url and file, so starting it again continues the same task.
 */
class FetchServiceWrapper(private val client: OkHttpClient) : DownloadManager {
    /**
     * Copy-on-write lets listeners be added or removed while a job is iterating them.
     */
    private val listeners = CopyOnWriteArrayList<DownloadListener>()
    private val jobs = ConcurrentHashMap<String, Job>()
    /**
     * SupervisorJob keeps one failing download from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun addListener(listener: DownloadListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    override suspend fun startDownload(url: String, dstPath: String, jsonObject: JSONObject): DownloadResult {
        val id = Integer.toHexString("$url|$dstPath".hashCode())
        // Starting again while the job runs returns the same id without launching a second copy.
        if (jobs[id]?.isActive == true) return DownloadResult.Success(id)
        val resumed = File(dstPath).exists()
        jobs[id] = scope.launch {
            try {
                if (resumed) listeners.forEach { it.onResume(id) }
                fetch(id, url, File(dstPath))
                listeners.forEach { it.onComplete(id) }
            } catch (e: IOException) {
                listeners.forEach { it.onError(id, url, dstPath, e) }
            } finally {
                // Removes the entry only if it still holds this job, so a newer job under the same
                // id stays.
                jobs.remove(id, coroutineContext[Job])
            }
        }
        return DownloadResult.Success(id)
    }

    private suspend fun fetch(id: String, url: String, file: File) {
        file.parentFile?.mkdirs()
        val done = file.length()
        // With, say, 1000 bytes on disk the request asks for bytes=1000-.
        val request = Request.Builder().url(url).apply { if (done > 0) header("Range", "bytes=$done-") }.build()
        client.newCall(request).execute().use { resp ->
            if (!resp.isSuccessful && resp.code != 416) throw IOException("HTTP ${resp.code} for $url")
            // 416: the file is already whole; 200 to a Range request: the server sends it all again
            if (resp.code == 416) return
            // Only 206 continues the file; a 200 starts again at byte 0 and overwrites it.
            val append = resp.code == 206
            val body = resp.body ?: throw IOException("no body for $url")
            var cur = if (append) done else 0L
            // With 1000 bytes kept and a 500-byte body the total is 1500; it is -1 when the length
            // is unknown.
            val total = if (body.contentLength() >= 0) cur + body.contentLength() else -1L
            listeners.forEach { it.onStart(id, total) }
            java.io.FileOutputStream(file, append).use { out ->
                val buf = ByteArray(64 * 1024)
                body.byteStream().use { input ->
                    while (true) {
                        // Checking before each chunk lets pause and cancel stop the copy; the
                        // CancellationException is not an IOException, so no onError follows.
                        coroutineContext.ensureActive()
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        cur += n
                        listeners.forEach { it.onProgress(id, cur) }
                    }
                }
            }
        }
    }

    override suspend fun pauseTask(taskId: String) {
        jobs.remove(taskId)?.let {
            // Waits for the job to stop before reporting, so no onProgress arrives after onPause.
            it.cancelAndJoin()
            listeners.forEach { l -> l.onPause(taskId) }
        }
    }

    override suspend fun cancelTask(taskId: String) {
        jobs.remove(taskId)?.let {
            // Does not wait for the job, and the partial file is left on disk.
            it.cancel()
            listeners.forEach { l -> l.onCancel(taskId) }
        }
    }
}
