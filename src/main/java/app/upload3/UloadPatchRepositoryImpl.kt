/*
 * Starts an asynchronous patch upload: the uri is copied to a local file, the caller's checkBlock
 * vets it, then its md5 is computed and the file is handed to the upload service.
 */
package app.upload3

import android.net.Uri
import game.hero.data.entity.uload.patch.PatchAsyncUloadInfo
import java.io.File
import upload.model.UploadType
import upload.patch.PatchUploadService

class UloadPatchRepositoryImpl(koin: org.koin.core.Koin) : BaseUploadRepository(koin), PatchUploadService {

    override val uploadType: UploadType = UploadType.Patch

    override suspend fun startAsyncUload(uri: Uri, checkBlock: suspend (File) -> Boolean): PatchAsyncUloadInfo? {
        val targetFile = copyUriToFile(uri) ?: return null
        if (!checkBlock(targetFile)) return null

        // Exceptions from hashing or the upload call yield null, like the earlier early returns.
        return try {
            val md5 = computeMd5(targetFile) ?: return null

            uploadService.uploadAsync(targetFile, md5, uploadType, 0, 0)
            // Also reports the local copy's byte length.
            PatchAsyncUloadInfo(uri, md5, targetFile.length())
        } catch (e: Exception) {
            null
        }
    }
}
