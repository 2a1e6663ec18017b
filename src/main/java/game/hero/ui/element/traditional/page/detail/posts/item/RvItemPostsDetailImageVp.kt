/*
 * Row view holding a pager of post images driven by a SimpleEpoxyController. init connects the
 * controller's adapter to the pager and links the dots indicator to it. setImageList sizes the
 * pager from the first image and toggles the dots, while setModels supplies the pages. The two
 * calls are independent, so a caller needs both to get pages with the right height.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.blankj.utilcode.util.ColorUtils
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailImageVpBinding
import game.hero.ui.element.traditional.ext.setupViewPager

class RvItemPostsDetailImageVp @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailImageVpBinding>(context) {
    override val viewBinding = RvItemPostsDetailImageVpBinding.inflate(inflater, this)

    /**
     * Created on first access, which happens in init when its adapter is handed to the pager.
     */
    private val simpleController by lazy { SimpleEpoxyController() }

    init {
        viewBinding.vp2RvItemPostsDetailImage.adapter = simpleController.adapter
        viewBinding.vp2RvItemPostsDetailImage.setupViewPager()
        viewBinding.dotsRvItemPostsDetailImage.setViewPager2(viewBinding.vp2RvItemPostsDetailImage)

        setBackgroundColor(ColorUtils.getColor(R.color.colorFFFFFFFF))
    }

    fun setImageList(info: List<OssImageInfo>) {
        // An empty list returns early and leaves the previous ratio and dots visibility untouched.
        val first = info.firstOrNull() ?: return

        val width = first.width
        // Height is capped at 1.5 times the width
        val height = (width * 1.5F).toInt().coerceAtMost(first.height)

        viewBinding.vp2RvItemPostsDetailImage.also {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // The "h," prefix makes ConstraintLayout compute the pager height from its width,
            // using the first image's width:height ratio.
            params.dimensionRatio = "h,${width}:${height}"
            it.layoutParams = params
        }
        // The dots show only when there is more than one image.
        viewBinding.dotsRvItemPostsDetailImage.isVisible = info.size > 1
    }

    /**
     * Replaces all pager pages with the given models.
     */
    fun setModels(info: List<EpoxyModel<*>>) = simpleController.setModels(info)
}
