/*
 * Declares suspending image uploads on top of FileHashRepository: synchronous single or batch
 * uploads returning image-host details, and an asynchronous single upload.
 */
package image.upload.api

import android.net.Uri
import game.hero.data.entity.uload.image.ImageAsyncUloadInfo
import image.upload.sync.ImageSyncUploadInfo
import upload.repo.FileHashRepository

interface ImageUploadRepository : FileHashRepository {

    /**
     * 图床同步上传
     */
    suspend fun syncImage(uri: Uri): ImageSyncUploadInfo

    /**
     * 图床同步上传多张图片
     */
    suspend fun syncImages(uriList: List<Uri>): List<ImageSyncUploadInfo>

    /**
     * 异步上传
     */
    suspend fun uploadImageAsync(uri: Uri): ImageAsyncUloadInfo
}
