package game.hero.data.entity.uload.image

import android.net.Uri

/** An image whose upload has started: its md5 (to follow the upload by) and its future remote path. */
data class ImageAsyncUloadInfo(
    val uri: Uri,
    val md5: String,
    val remotePath: String,
    val width: Int,
    val height: Int,
)
