/*
 * Epoxy carousel row that fills the width, wraps its height and scrolls its items horizontally.
 * Its layout manager is a horizontal LinearLayoutManager that is not reversed.
 */
package game.hero.ui.element.traditional.page.detail.apk.banner

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.u_2
import game.hero.ui.element.traditional.rv.RecyclerItemModel

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    baseModelClass = RecyclerItemModel::class
)
class RvItemApkDetailVerticalBanner(context: Context) : Carousel(context) {

    init {
        // Turns off the overscroll effect at both ends of the scroll.
        overScrollMode = OVER_SCROLL_NEVER
        // Lets items draw into the padding area, so the carousel's padding scrolls with the
        // content instead of clipping it.
        clipToPadding = false
    }

    override fun getDefaultSpacingBetweenItemsDp(): Int = u_2.T(b_2.m(20.0f) * 1.0f)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}
