/*
 * Callbacks keyed by upload id for success, failure and current-versus-maximum progress.
 */
package upload

interface UploadListener {
    fun onSuccess(uploadId: String)
    fun onFailure(uploadId: String)
    fun onProgress(uploadId: String, currentProgress: Long, maxProgress: Long)
}
