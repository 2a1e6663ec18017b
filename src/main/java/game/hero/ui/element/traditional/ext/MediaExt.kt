package game.hero.ui.element.traditional.ext

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia

/** The picked media's Uri (a content:// or file path as the picker gives it); null without a path. */
fun LocalMedia.toUri(): Uri? = path?.let(Uri::parse)
