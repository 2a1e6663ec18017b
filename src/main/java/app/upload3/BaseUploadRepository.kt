/*
 * Shared base for upload repositories: each subclass fixes an uploadType, and every
 * FileHashRepository lookup, check or removal is forwarded to the injected UploadApiService tagged
 * with that type. Subclasses first copy a picked uri into a local file and then hash it with the
 * protected helpers before uploading.
 */
package app.upload3

import android.app.Application
import android.net.Uri
import app.message.repository.BaseRepository
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import upload.api.UploadApiService
import upload.model.FileHash
import upload.model.UploadType
import upload.repo.FileHashRepository
import util.UriFiles

abstract class BaseUploadRepository(koin: org.koin.core.Koin) : BaseRepository(koin), FileHashRepository {
    protected val application: Application by koin.inject()
    protected val uploadService: UploadApiService by koin.inject()
    /**
     * Read on every forwarded call, so each subclass must set it.
     */
    protected abstract val uploadType: UploadType

    override suspend fun findByMd5List(md5List: List<String>): List<FileHash> = uploadService.findByMd5List(uploadType, md5List)
    override fun observeByMd5List(md5List: List<String>): Flow<List<FileHash>> = uploadService.observeByMd5List(uploadType, md5List)
    override suspend fun checkMd5(md5: String) {
        uploadService.checkMd5(md5, uploadType)
    }
    /**
     * Removing an upload is done by asking the service to pause it for this md5 and type.
     */
    override suspend fun removeUload(md5: String) = uploadService.pause(md5, uploadType)

    // Copies the content behind the uri into a local file; null when the uri cannot be opened.
    protected fun copyUriToFile(uri: Uri): File? {
        // The local file is created before the stream is opened.
        val file = UriFiles.createFile(application, uri)
        application.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(file).use { fos -> inputStream.copyTo(fos) }
            return file
        }
        return null
    }

    /**
     * An empty hash string becomes null, so callers can stop with ?: return null.
     */
    protected fun computeMd5(file: File): String? = FileUtils.getFileMD5ToString(file).ifEmpty { null }
}
