package game.hero.data.entity.common

import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.uload.UloadStatus
import game.hero.data.entity.uload.image.ImageAsyncUloadInfo
import game.hero.data.entity.uload.video.VideoAsyncUloadInfo

/** A video of a post being written: picked here (cover and video uploading) or already stored. */
sealed class CreateVideoInfo {
    data class Local(
        val thumbnail: ImageAsyncUloadInfo,
        val thumbnailStatus: UloadStatus,
        val video: VideoAsyncUloadInfo,
        val videoStatus: UloadStatus,
    ) : CreateVideoInfo()

    data class Remote(val ossInfo: OssVideoInfo) : CreateVideoInfo()
}
