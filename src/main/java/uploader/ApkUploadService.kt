package uploader

import android.net.Uri
import upload.UploadResult

/** Uploads a picture of an app; failures are answered, not thrown. */
interface ApkUploadService {
    suspend fun uploadImage(uri: Uri): UploadResult
}
