/*
 * Uploads images through the inherited uploadService. prepare first copies the uri to a file,
 * hashes it and reads the pixel size, all on the IO dispatcher. The synchronous or background
 * upload then receives these three values. uploadImage turns any exception into
 * UploadResult.Failed instead of throwing.
 */
package upload

import android.graphics.BitmapFactory
import android.net.Uri
import app.upload3.BaseUploadRepository
import game.hero.data.entity.uload.image.ImageAsyncUloadInfo
import image.upload.api.ImageUploadRepository
import image.upload.sync.ImageSyncUploadInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import upload.model.UploadType

/**
 * Uploads images (chat pictures, group and app icons, posts' pictures) by their md5: an image
 * sent once is not sent again.
 */
class FileUploadRepositoryImpl(koin: Koin) : BaseUploadRepository(koin), ImageUploadRepository, uploader.ApkUploadService, ApkUploadService {
    override val uploadType: UploadType = UploadType.Image

    override suspend fun syncImage(uri: Uri): ImageSyncUploadInfo {
        val (file, md5, size) = prepare(uri)
        val hash = uploadService.upload(file, md5, uploadType, size.first, size.second)
        return ImageSyncUploadInfo(uri, md5, hash.width, hash.height, hash.host, hash.path, hash.source)
    }

    /**
     * Uploads one image at a time in list order. The first exception propagates and the remaining
     * uris are not sent.
     */
    override suspend fun syncImages(uriList: List<Uri>): List<ImageSyncUploadInfo> = uriList.map { syncImage(it) }

    /**
     * Trimming both slashes leaves exactly one between host and path: host "h/" and path "/a.png"
     * give "h/a.png".
     */
    override suspend fun uploadFiles(uris: List<Uri>): List<String> = syncImages(uris).map { it.host.trimEnd('/') + "/" + it.path.trimStart('/') }

    override suspend fun uploadImageAsync(uri: Uri): ImageAsyncUloadInfo {
        val (file, md5, size) = prepare(uri)
        val hash = uploadService.uploadAsync(file, md5, uploadType, size.first, size.second)
        return ImageAsyncUloadInfo(uri, md5, hash.path, hash.width, hash.height)
    }

    /**
     * On success, source is passed on as the result's type.
     */
    override suspend fun uploadImage(uri: Uri): UploadResult = runCatching { syncImage(uri) }
        .fold({ UploadResult.Success(uri, it.path, it.width, it.height, it.source) }, { UploadResult.Failed(uri) })

    private suspend fun prepare(uri: Uri): Triple<File, String, Pair<Int, Int>> = withContext(Dispatchers.IO) {
        // A file that cannot be read or hashed throws here, before anything is sent.
        val file = copyUriToFile(uri) ?: throw IllegalArgumentException("cannot read $uri")
        val md5 = computeMd5(file) ?: throw IllegalArgumentException("cannot hash $uri")
        // inJustDecodeBounds reads only the image header, so no bitmap memory is allocated.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        // When decoding fails, BitmapFactory leaves the size at -1, which becomes 0 here. The md5
        // is lowercased so that one file always yields the same key.
        Triple(file, md5.lowercase(), bounds.outWidth.coerceAtLeast(0) to bounds.outHeight.coerceAtLeast(0))
    }
}
