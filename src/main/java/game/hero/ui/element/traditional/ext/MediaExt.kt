package game.hero.ui.element.traditional.ext

import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/** The picked media's Uri (a content:// or file path as the picker gives it); null without a path. */
fun LocalMedia.toUri(): Uri? = path?.let(Uri::parse)

/** Hands a picked image to [onImage], a picked video with its cover to [onVideo] (the picker gives no cover file, the video's Uri stands for it). */
fun LocalMedia.handleMediaSelection(onImage: (LocalMedia, Uri) -> Unit, onVideo: (LocalMedia, Uri, Uri) -> Unit) {
    val uri = toUri() ?: return
    if (PictureMimeType.isHasVideo(mimeType)) onVideo(this, uri, uri) else onImage(this, uri)
}
