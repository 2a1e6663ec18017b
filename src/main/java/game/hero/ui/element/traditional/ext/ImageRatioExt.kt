package game.hero.ui.element.traditional.ext

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import game.hero.data.entity.media.OssImageInfo

/**
 * Gives a view inside a ConstraintLayout the width:height ratio of the image it will show. An
 * image of unknown size, or a view in another layout, keeps its layout as it is.
 */
fun View.updateRatio(info: OssImageInfo) {
    if (info.width <= 0 || info.height <= 0) return
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.dimensionRatio = "H,${info.width}:${info.height}"
    layoutParams = params
}
