/*
 * Shows one recommended app as a recycled list row, with a cover image, an icon, a label and a tag
 * line. Each setter writes one of these. The row keeps apkId so that a click handler can tell
 * which app was tapped. apkId is lateinit, so it must be set before anything reads it.
 */
package game.hero.ui.element.traditional.page.home.store.recommend

import android.content.Context
import android.view.View
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemStoreRecommendApkBinding
import game.hero.ui.element.traditional.ext.loadImageUrl
import game.hero.ui.element.traditional.ext.loadOssImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.ext.updateRatio

class RvItemStoreRecommendApk(context: Context) :
    BaseRvItemConstraintLayout<RvItemStoreRecommendApkBinding>(context) {

    /**
     * Inflates the layout with this view as its parent, so the binding exists from construction
     * and every setter can use it.
     */
    private val binding = RvItemStoreRecommendApkBinding.inflate(inflater, this)

    override val viewBinding: RvItemStoreRecommendApkBinding
        get() = binding

    lateinit var apkId: String

    fun setClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

    /** A null info clears the cover a recycled row showed. */
    fun setCover(info: OssImageInfo?) {
        viewBinding.ivRvItemStoreRecommendCover.run {
            // Only a non-null info resizes the view. A null keeps the ratio the view last had but
            // is still passed to loadOssImage.
            if (info != null) updateRatio(info)
            loadOssImage(info, ImageLoadLevel.Level4)
        }
    }

    fun setIcon(info: String) {
        viewBinding.ivRvItemStoreRecommendIcon.run {
            loadImageUrl(info)
        }
    }

    fun setLabel(info: String) {
        viewBinding.tvRvItemStoreRecommendLabel.text = info
    }

    fun setTag(info: CharSequence) {
        viewBinding.tvRvItemStoreRecommendTag.text = info
    }

    /**
     * Joins only the tag values with a middle dot. For example, values "RPG" and "Online" give
     * "RPG·Online", and an empty list gives an empty tag.
     */
    fun setTag(info: List<KeyValue>) {
        viewBinding.tvRvItemStoreRecommendTag.text =
            info.joinToString("·") {
                it.value
            }
    }
}
