/*
 * Loads the image's url with Glide off the main thread and shows the bitmap once it arrives,
 * scaled into the box by contentScale. The load runs again whenever the url or the level changes,
 * and an empty url or a failed load leaves the box empty.
 */
package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A stored image loaded by Glide at the given level (below level 4 the longest side is limited to
 * the level's size); until it has loaded only the modifier's own background shows.
 */
@Composable
fun OssImage(
    ossImageInfo: OssImageInfo,
    imageLoadLevel: ImageLoadLevel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    val url = ossImageInfo.url
    // Keying remember on the url drops the old bitmap when the url changes, so the previous
    // picture does not show while the new one loads.
    var image by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(url, imageLoadLevel) {
        if (url.isEmpty()) return@LaunchedEffect
        // submit().get() blocks until Glide is done, which is why the call runs on the IO
        // dispatcher; runCatching turns any failure into null instead of a crash.
        image = withContext(Dispatchers.IO) {
            runCatching {
                // A positive maxSize asks Glide to decode for a square target of that size, e.g.
                // 300 gives a 300 by 300 target instead of the full picture; zero or less keeps
                // the full size.
                Glide.with(context).asBitmap().load(url)
                    .let { if (imageLoadLevel.maxSize > 0) it.override(imageLoadLevel.maxSize) else it }
                    .submit().get().asImageBitmap()
            }.getOrNull()
        }
    }
    Box(modifier) {
        image?.let { Image(it, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = contentScale) }
    }
}
