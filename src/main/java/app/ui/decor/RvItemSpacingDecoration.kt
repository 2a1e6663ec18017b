/*
 * Adjusts RecyclerView item offsets so that spacing collapses around holder views, changing only
 * some outRect fields and leaving the rest as passed in. A holder loses its bottom margin, or all
 * four margins when it is first. A plain item loses its top spacing after a holder at position 0,
 * or its bottom spacing before a holder in the last slot.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import game.hero.ui.element.traditional.rv.common.RvItemHolder
import game.hero.ui.element.traditional.rv.common.RvItemStaggeredHolder

/**
 * 1) RvItemHolder/RvItemStaggeredHolder 的下边距是 0，位于第一项时四边都是 0
 * 2) 紧邻第一项 RvItemHolder/RvItemStaggeredHolder 的上边距是 0
 * 3) 紧邻最后一项 RvItemHolder/RvItemStaggeredHolder 的下边距是 0
 */
class RvItemSpacingDecoration {

    private fun isHolderItem(view: View): Boolean {
        return view is RvItemHolder || view is RvItemStaggeredHolder
    }

    fun applyOffsets(view: View, parent: RecyclerView, outRect: Rect) {
        val position = parent.getChildLayoutPosition(view)
        val isHolderView = isHolderItem(view)
        // 第一项
        if (isHolderView && position == 0) {
            outRect.set(0, 0, 0, 0)
        } else if (isHolderView) {
            outRect.bottom = 0
        }
        // Holders stop here, so the neighbour checks below only apply to plain items.
        if (isHolderView) return

        if (position == 1 && parent.layoutManager?.findViewByPosition(0)?.let { isHolderItem(it) } == true) {
            // 第 2 项紧邻第 1 项 RvItemHolder
            outRect.top = 0
            return
        }

        // 最后一项
        val nextItemLocation = position + 1
        val adapter = parent.adapter
        // With 10 items, only position 8 checks index 9, and if no view is laid out at that index,
        // nothing changes.
        if (nextItemLocation == (adapter?.itemCount ?: 0) - 1 &&
            parent.layoutManager?.findViewByPosition(nextItemLocation)?.let { isHolderItem(it) } == true) {
            // 倒数第 2 项紧邻倒数第 1 项 RvItemHolder
            outRect.bottom = 0
        }
    }
}
