package upload.video

import android.net.Uri
import game.hero.data.entity.uload.video.VideoAsyncUloadInfo
import upload.repo.FileHashRepository

/** Uploads a post's video in the background; its progress is followed by md5. */
interface VideoUploadService : FileHashRepository {
    /** Starts the upload of the video behind [uri]; null when it cannot be read. */
    suspend fun startVideoUpload(uri: Uri, width: Int, height: Int): VideoAsyncUloadInfo?
}
