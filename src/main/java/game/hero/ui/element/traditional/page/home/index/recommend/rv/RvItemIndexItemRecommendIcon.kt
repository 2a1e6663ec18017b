/*
 * Shows the type badge on a home-feed recommend item. Ad and recommend entries get a type icon and
 * a solid rounded background on the badge container, and entries with no type hide that container.
 * The layout is inflated into the item itself. Its constraint layout is handed to the base class
 * as containerLayout.
 */
package game.hero.ui.element.traditional.page.home.index.recommend.rv

import android.content.Context
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.b
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.databinding.RvItemIndexItemRecommendIconBinding
import recommend.RecommendInfo
import recommend.TimeInfo
import androidx.constraintlayout.widget.ConstraintLayout

class RvItemIndexItemRecommendIcon(context: Context) :
    BaseRvItemIndexRecommendItem<RvItemIndexItemRecommendIconBinding>(context) {

    override val viewBinding = RvItemIndexItemRecommendIconBinding.inflate(inflater, this)

    override val containerLayout: ConstraintLayout = viewBinding.clIndexItemRecommend

    override fun setType(info: RecommendInfo) {
        // Visibility is set before the early return, so a reused item that last showed a badge
        // hides it when it is rebound with NoneType.
        viewBinding.flowIndexItemRecommendType.isVisible = info != RecommendInfo.NoneType
        if (info == RecommendInfo.NoneType) return
        // The NoneType arm here and in the color lookup below can't be reached after the return.
        // It is there only so each when covers every value.
        val iconRes = when (info) {
            RecommendInfo.AdType -> R.drawable.ic_index_item_ad
            RecommendInfo.NoneType -> 0
            RecommendInfo.RecommendType -> R.drawable.ic_index_item_recommend
        }
        viewBinding.ivIndexItemRecommendType.setImageResource(iconRes)
        val backgroundColor = when (info) {
            RecommendInfo.AdType -> R.color.colorFFFE2B54
            RecommendInfo.NoneType -> 0
            RecommendInfo.RecommendType -> R.color.colorPrimary
        }.let { ColorUtils.getColor(it) }
        // A new drawable is built on every bind, using the shared cornerRadius and the color
        // picked above.
        val background = DrawableCreator.Builder()
            .setCornersRadius(cornerRadius)
            .setSolidColor(backgroundColor)
            .build()
        viewBinding.flowIndexItemRecommendType.background = background
    }

    override fun setTime(info: TimeInfo) {

    }

    private companion object {
        @Deprecated("")
        val cornerRadius = b.i(8.0f) * 1.0f
    }

}
