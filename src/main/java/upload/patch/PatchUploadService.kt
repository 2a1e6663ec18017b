package upload.patch

import android.net.Uri
import game.hero.data.entity.uload.patch.PatchAsyncUloadInfo
import java.io.File
import upload.repo.FileHashRepository

/** Uploads a patch file in the background; its progress is followed by md5. */
interface PatchUploadService : FileHashRepository {
    /** Starts the upload of the file behind [uri] once [checkBlock] accepts its local copy. */
    suspend fun startAsyncUload(uri: Uri, checkBlock: suspend (File) -> Boolean): PatchAsyncUloadInfo?
}
