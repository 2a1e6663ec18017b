package game.hero.data.entity.media

import android.os.Parcelable
import game.hero.data.entity.common.media.OssSource
import kotlinx.parcelize.Parcelize

/**
 * A video kept on an object store: host and path make its address, cover is its still image,
 * source the store that holds it.
 */
@Parcelize
data class OssVideoInfo(
    val host: String,
    val path: String,
    val cover: OssImageInfo,
    val source: OssSource,
) : Parcelable {
    val url: String get() = host + path
}
