/*
 * Adds spacing around square items in a staggered grid. The first column gets a full outer gap and
 * half an inner gap, and other columns get the mirror, so two neighbouring half gaps make one full
 * gap. Every such item also gets a top gap.
 */
package game.hero.ui.element.traditional.page.detail.apk.official

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.b
import game.hero.ui.element.traditional.page.home.square.item.BaseRvItemSquare

/**
 * 装饰器
 */
class ApkDetailItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * 间隔
     */
    private val spacing by lazy { b.i(12f) }

    /**
     * 间隔
     */
    private fun getPadding(): Int {
        // Reading spacing here runs its lazy initializer on first use, then reuses the cached
        // value.
        return spacing
    }

    /**
     * Views that are not BaseRvItemSquare, or that lack staggered-grid layout params, leave
     * outRect unchanged. Any span index other than 0 gets the right-column offsets.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        (view as? BaseRvItemSquare ?: return).layoutParams.let {
            if (it !is StaggeredGridLayoutManager.LayoutParams) {
                return
            }
            if (it.spanIndex == 0) {
                outRect.left = getPadding()
                outRect.right = getPadding() / 2
            } else {
                outRect.left = getPadding() / 2
                outRect.right = getPadding()
            }
            // Only the top is set, so items have no bottom offset from this decoration.
            outRect.top = getPadding()
        }
    }
}
