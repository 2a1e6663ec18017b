/*
 * Shows banner pages in a ViewPager2 fed by an Epoxy controller, with side padding so neighbouring
 * pages show at the edges and a margin between pages. setRatio sizes the pager from the image's
 * aspect ratio once the view has a width. setModelList supplies the pages through the controller
 * whose adapter the pager uses.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.banner

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.MarginPageTransformer
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.blankj.utilcode.util.b
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailHorizontalBannerBinding
import game.hero.ui.element.traditional.ext.dealRv
import game.hero.ui.element.traditional.ext.updateConstraintSet

class RvItemApkDetailHorizontalBanner(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailHorizontalBannerBinding>(context) {
    override val viewBinding: RvItemApkDetailHorizontalBannerBinding = RvItemApkDetailHorizontalBannerBinding.inflate(inflater, this)
    private val controller = SimpleEpoxyController()
    private val paddingHorizontal by lazy { resources.getDimensionPixelSize(R.dimen.dimen_page_padding_horizontal) }
    private val topPadding by lazy { b.i(26F) }

    init {
        // clipToPadding = false lets pages draw into the side and top padding instead of being cut
        // off at it.
        viewBinding.vp2RvItemApkDetail.dealRv {
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            setPadding(paddingHorizontal, topPadding, paddingHorizontal, 0)
            adapter = controller.adapter
        }.setPageTransformer(MarginPageTransformer(b.i(20f)))
    }

    private fun applyRatio(parentWidth: Int, imageInfo: OssImageInfo) {
        // Page width is the view width minus both side paddings, scaled by the image's
        // height/width, plus the top padding. Example: width 1080, paddingHorizontal 48 and a
        // 1920x1080 image give 984 * 1080 / 1920 = 553.5, truncated to 553; adding a topPadding of
        // 78 gives "1080:631".
        val parentHeight = ((parentWidth - paddingHorizontal * 2) * imageInfo.height * 1.0f / imageInfo.width).toInt() + topPadding
        updateConstraintSet {
            setDimensionRatio(viewBinding.vp2RvItemApkDetail.id, "$parentWidth:$parentHeight")
        }
    }

    fun setRatio(info: OssImageInfo) {
        // Before the first layout the width is 0, which would produce a "0:h" ratio. So a fixed
        // ratio is applied first, and the real ratio is computed in a posted block that reads the
        // width when it runs.
        if (width > 0) {
            //宽度大于0时直接计算
            applyRatio(width, info)
        } else {
            //等待布局完成后计算比例
            updateConstraintSet {
                setDimensionRatio(
                    viewBinding.vp2RvItemApkDetail.id,
                    "1080:771"
                )
            }
            post { applyRatio(width, info) }
        }
    }

    /**
     * setModels replaces the whole model list; the controller rebuilds it and diffs the result
     * into the pager's adapter.
     */
    fun setModelList(info: List<EpoxyModel<*>>) {
        controller.setModels(info)
    }
}
