/*
 * Starts an asynchronous video upload by copying the uri to a local file, hashing it and passing
 * its width and height to the upload service.
 */
package app.upload3

import android.net.Uri
import game.hero.data.entity.uload.video.VideoAsyncUloadInfo
import upload.model.UploadType
import upload.video.VideoUploadService

class VideoUploadRepositoryImpl(koin: org.koin.core.Koin) : BaseUploadRepository(koin), VideoUploadService {

    override val uploadType: UploadType = UploadType.Video

    override suspend fun startVideoUpload(uri: Uri, width: Int, height: Int): VideoAsyncUloadInfo? {
        val targetFile = copyUriToFile(uri) ?: return null

        // Exceptions from hashing or uploadAsync yield null, the same result as an unreadable uri
        // or an empty md5.
        return try {
            val md5 = computeMd5(targetFile) ?: return null

            uploadService.uploadAsync(targetFile, md5, uploadType, width, height)
            VideoAsyncUloadInfo(uri, md5)
        } catch (e: Exception) {
            null
        }
    }
}
