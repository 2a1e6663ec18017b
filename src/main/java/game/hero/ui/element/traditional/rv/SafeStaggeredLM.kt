package game.hero.ui.element.traditional.rv

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A vertical StaggeredGridLayoutManager with [spanCount] columns that survives a layout pass over
 * a data set changed under it (see SafeFlexboxLayoutManager).
 */
class SafeStaggeredLM(spanCount: Int) : StaggeredGridLayoutManager(spanCount, VERTICAL) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Inconsistent adapter state during this pass; the pending update lays out again.
        }
    }
}
