package game.hero.ui.element.traditional.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo

/**
 * Loads url into this view with Glide; effectCon may add options or transforms to the request.
 * A null or blank url clears the view.
 */
fun ImageView.loadImage(
    url: String?,
    effectCon: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this },
) {
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
        return
    }
    Glide.with(this).load(url).effectCon().into(this)
}

/**
 * Loads a stored image at the given level: below level 4 the longest side is limited to the
 * level's size.
 */
fun ImageView.loadImage(info: OssImageInfo?, level: ImageLoadLevel) {
    loadImage(info?.url) {
        if (level.maxSize > 0) override(level.maxSize) else this
    }
}

fun ImageView.loadUrl(url: String?) = loadImage(url)

fun ImageView.loadImageUrl(url: String?) = loadImage(url)

fun ImageView.loadOssImage(info: OssImageInfo?, level: ImageLoadLevel = ImageLoadLevel.Level4) = loadImage(info, level)

fun ImageView.loadIcon(url: String?) = loadImage(url)
