/*
 * Pairs a picked image with its upload status, deriving the stored-image info from a successful
 * status.
 */
package game.hero.data.entity.uload.image

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource

/** A picked image and its upload; ossImageInfo once the upload has succeeded. */
@Parcelize
data class ImageSelectUload(
    val sourcePath: Uri,
    val physicalFilePath: String,
    val uloadStatus: ImageUloadStatus,
) : Parcelable {
    /**
     * Null while the status is anything but Success; it is rebuilt on each read, with the numeric
     * source mapped through OssSource.ofValue.
     */
    val ossImageInfo: OssImageInfo?
        get() = (uloadStatus as? ImageUloadStatus.Success)?.let {
            OssImageInfo(it.host, it.path, it.width, it.height, OssSource.ofValue(it.source))
        }
}
