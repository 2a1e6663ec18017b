/*
 * An Epoxy carousel that scrolls horizontally, shows no overscroll effect and lets items draw into
 * its padding.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.banner

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.SizeUtils

class RvItemApkDetailVerticalBanner(context: Context) : Carousel(context) {
    init {
        overScrollMode = View.OVER_SCROLL_NEVER
        clipToPadding = false
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Carousel expects a dp value here, so 20 pt is converted to pixels and that pixel value back
     * to dp.
     */
    override fun getDefaultSpacingBetweenItemsDp(): Int {
        return SizeUtils.px2dp(AdaptScreenUtils.pt2Px(20f) * 1f)
    }
}
