package upload

import android.net.Uri

/** Uploads local files to the app's storage; the answer holds their URLs in the same order. */
interface ApkUploadService {
    suspend fun uploadFiles(uris: List<Uri>): List<String>
}
