package upload

import android.net.Uri

/** How the upload of one picture ended. */
sealed class UploadResult {
    abstract val uri: Uri

    data class Success(override val uri: Uri, val path: String, val width: Int, val height: Int, val type: Int) : UploadResult()

    data class Failed(override val uri: Uri) : UploadResult()
}
