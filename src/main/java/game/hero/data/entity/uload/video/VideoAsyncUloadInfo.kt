package game.hero.data.entity.uload.video

import android.net.Uri

/** A video whose upload has started, followed by its md5. */
data class VideoAsyncUloadInfo(val uri: Uri, val md5: String)
