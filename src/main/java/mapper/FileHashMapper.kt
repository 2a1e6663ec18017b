package mapper

import game.hero.data.entity.uload.UloadStatus
import game.hero.data.entity.uload.image.ImageUloadStatus
import upload.model.FileHash

/** The upload status of an image known by its md5; a finished one carries where it is stored. */
fun FileHash.toOssImageUload(): ImageUloadStatus = when (val s = status) {
    is UloadStatus.Success -> ImageUloadStatus.Success(host, path, width, height, source)
    is UloadStatus.Working -> ImageUloadStatus.Working(s.curSize, s.totalSize)
    is UloadStatus.Fail -> ImageUloadStatus.Fail(s.curSize, s.totalSize)
    else -> ImageUloadStatus.Await
}
