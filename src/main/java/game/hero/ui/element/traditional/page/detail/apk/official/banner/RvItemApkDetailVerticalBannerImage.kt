/*
 * Recycler-view item showing one banner image: setMedia sizes the image view to the picture's own
 * shape and then loads it, and setClick attaches its listener to the image view, not to the whole
 * item.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.banner

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailVerticalBannerImageBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setViewClick
import image.ImageStyle

internal class RvItemApkDetailVerticalBannerImage(context: Context) :
    BaseRvItemConstraintLayout<RvItemApkDetailVerticalBannerImageBinding>(
        context = context
    ) {
    override val viewBinding: RvItemApkDetailVerticalBannerImageBinding =
        RvItemApkDetailVerticalBannerImageBinding.inflate(
            inflater,
            this,
        )

    fun setMedia(info: OssImageInfo) {
        // Builds a ConstraintLayout ratio string from the image's own size; for example, width
        // 1080 and height 1920 give "1080:1920", so the view keeps the picture's proportions.
        val wh = "${info.width}:${info.height}"

        val ivRvItemApkDetailBanner = viewBinding.ivRvItemApkDetailBanner
        (ivRvItemApkDetailBanner.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                dimensionRatio = wh
            }
            .run {
                // Assigning the params back, instead of only changing them in place, makes the
                // view request a new layout so that the new ratio takes effect.
                ivRvItemApkDetailBanner.layoutParams = this
            }

        ivRvItemApkDetailBanner.loadImage(info, ImageStyle.Banner)
    }

    fun setClick(listener: View.OnClickListener) {
        viewBinding.ivRvItemApkDetailBanner.setViewClick(listener)
    }
}
