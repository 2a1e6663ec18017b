/*
 * Defines an Epoxy carousel that lays its items out in a two-column vertical staggered grid. It
 * has no snapping and no default item spacing, and leaves the gaps between items to
 * ApkDetailItemDecoration.
 */
package game.hero.ui.element.traditional.page.detail.apk

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_MATCH_HEIGHT)
class RvItemApkDetailCarousel(context: Context) : Carousel(context) {
    init {
        // 禁用边缘发光效果和裁剪
        overScrollMode = View.OVER_SCROLL_NEVER
        // Lets items draw into the padding area while scrolling, so they are not clipped at its
        // edge.
        clipToPadding = false
        addItemDecoration(ApkDetailItemDecoration())
    }

    // 设置默认item间距(dp)
    override fun getDefaultSpacingBetweenItemsDp(): Int  = 0

    /**
     * Returning null turns snapping off, so the grid scrolls freely.
     */
    override fun getSnapHelperFactory(): SnapHelperFactory? {
        return null
    }

    override fun createLayoutManager(): LayoutManager {
        // Two spans stacked vertically, so items with different heights pack into two columns.
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }
}
