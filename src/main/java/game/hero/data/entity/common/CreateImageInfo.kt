package game.hero.data.entity.common

import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.uload.image.ImageSelectUload

/** An image of a post or album being written: picked here (uploading) or already stored. */
sealed class CreateImageInfo {
    data class LocalImg(val localImage: ImageSelectUload) : CreateImageInfo()
    data class RemoteImg(val ossImageInfo: OssImageInfo) : CreateImageInfo()
}
