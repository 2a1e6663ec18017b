/*
 * Sends files as PUT requests with Content-Type application/octet-stream to a URL joined from host
 * and path. uploadFile suspends on the IO dispatcher until its own one-off observer resumes it,
 * while startUpload returns without waiting and tags the request with the caller's id and
 * priority. As a request observer delegate itself, the class fans progress, success and failure
 * out to a synchronized set of listeners.
 */
package upload

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.Utils
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

class UploadManagerImpl : UploadManager, RequestObserverDelegate {

    /**
     * Guarded by synchronizing on the set itself; being a set, adding the same instance twice has
     * no effect.
     */
    private val listeners = mutableSetOf<UploadListener>()

    private fun withListeners(block: (MutableSet<UploadListener>) -> Unit) {
        synchronized(listeners) {
            block(listeners)
        }
    }

    /**
     * Adds a slash only when path lacks one: host "h" with path "/a" or "a" gives "h/a" either
     * way.
     */
    private fun buildUrl(host: String, path: String): String =
        if (path.startsWith("/")) {
            host + path
        } else {
            "$host/$path"
        }

    override suspend fun uploadFile(host: String, path: String, file: File): Int {
        val _url = buildUrl(host, path)
        val context = Utils.getApp()
        val uploader = mv.a_2(context, _url)
            .k("PUT")
            .l(file.absolutePath)
            .j("Content-Type", "application/octet-stream")
        return withContext(Dispatchers.IO) {
            // Completes with the fixed value from onSuccess or throws the exception handed to
            // onError; the other callbacks do nothing.
            suspendCancellableCoroutine {
                uploader.i(context, ProcessLifecycleOwner.get(), object : RequestObserverDelegate {
                    override fun a(context: Context, uploadInfo: UploadInfo) = Unit

                    override fun i(context: Context, uploadInfo: UploadInfo) = Unit

                    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
                        // 上传成功后返回的结果值
                        it.resume(3, null)
                    }

                    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
                        it.resumeWithException(exception)
                    }

                    override fun onCompletedWhileNotObserving() = Unit
                })
            }
        }
    }

    /**
     * Each id returned by UploadService.b() that starts with md5 is passed to
     * UploadService.stopUpload; matching is a plain prefix test.
     */
    override suspend fun cancelUploads(md5: String) {
        UploadService.b()
            .filter { id -> id.startsWith(md5) }
            .forEach {
                UploadService.stopUpload(it)
            }
    }

    /**
     * Does not wait for the upload; it only adds the caller's uploadId and priority.priority to
     * the same request setup as uploadFile.
     */
    override suspend fun startUpload(
        host: String,
        path: String,
        file: File,
        uploadId: String,
        priority: UploadPriority
    ) {
        val _url = buildUrl(host, path)
        val context = Utils.getApp()
        mv.a_2(context, _url)
            .k("PUT")
            .l(file.absolutePath)
            .j("Content-Type", "application/octet-stream")
            .g(uploadId)
            .f(priority.priority)
            .h()
    }

    override fun a(context: Context, uploadInfo: UploadInfo) = Unit

    /**
     * Calls each listener's onProgress while holding the set's lock, passing the upload info's l,
     * o and i values in that parameter order.
     */
    override fun i(context: Context, uploadInfo: UploadInfo) {
        withListeners {
            it.forEach { listeners ->
                listeners.onProgress(uploadInfo.l(), uploadInfo.o(), uploadInfo.i())
            }
        }
    }

    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        withListeners {
            it.forEach { listeners -> listeners.onSuccess(uploadInfo.l()) }
        }
    }

    /**
     * Errors of type ev.b_2 return early, so listeners receive onFailure for every other exception
     * only.
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        if (exception is ev.b_2) {
            return
        }
        withListeners {
            it.forEach { listeners -> listeners.onFailure(uploadInfo.l()) }
        }
    }

    override fun onCompletedWhileNotObserving() {
    }

    override fun addListener(listener: UploadListener) {
        withListeners { it.add(listener) }
    }
}
