/*
 * A single banner image page that loads an OSS image in the Banner style and forwards clicks to a
 * listener. It reuses the vertical banner image binding and adjusts the image's layout params in
 * init.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.banner

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailVerticalBannerImageBinding
import game.hero.ui.element.traditional.ext.bindClick
import game.hero.ui.element.traditional.ext.loadOssImage
import imageload.ImageStyle

class RvItemApkDetailHorizontalBannerImage(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailVerticalBannerImageBinding>(context) {
    override val viewBinding: RvItemApkDetailVerticalBannerImageBinding = RvItemApkDetailVerticalBannerImageBinding.inflate(inflater, this)

    init {
        // Height 0 means match-constraints in ConstraintLayout, so the height follows the image's
        // constraints, and the end is pinned to the parent. Reassigning layoutParams makes the
        // change take effect; the cast throws if the params are not ConstraintLayout ones.
        viewBinding.ivRvItemApkDetailBanner.layoutParams.let {it as ConstraintLayout.LayoutParams
            it.height = 0
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            viewBinding.ivRvItemApkDetailBanner.layoutParams = it
        }
    }

    fun setClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemApkDetailBanner.bindClick(listener)
    }

    fun setMedia(info: OssImageInfo) {
        viewBinding.ivRvItemApkDetailBanner.loadOssImage(info, ImageStyle.Banner)
    }
}
