/*
 * Contract for awaited or fire-and-forget file uploads, cancelling by md5, and registering
 * listeners.
 */
package upload

import java.io.File

interface UploadManager {

    suspend fun uploadFile(host: String, path: String, file: File): Int

    suspend fun cancelUploads(md5: String)

    suspend fun startUpload(host: String, path: String, file: File, uploadId: String, priority: UploadPriority)

    fun addListener(listener: UploadListener)
}
