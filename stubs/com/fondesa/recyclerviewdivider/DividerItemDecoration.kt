// Stand-in for com.fondesa:recyclerview-divider (not served): dividers between the items of a
// linear or grid list.
package com.fondesa.recyclerviewdivider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [sizePx] between neighbouring items (after each item but the last of its row or
 * column) and, when [color] is set, paints that gap.
 */
class DividerItemDecoration(private val sizePx: Int, color: Int?) : BaseDividerItemDecoration() {

    private val paint: Paint? = color?.let { Paint().apply { this.color = it } }

    private fun isVertical(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val lm = parent.layoutManager
        if (lm is GridLayoutManager) {
            val span = lm.spanCount
            // Gaps between columns, and between rows but after the last one.
            if ((position + 1) % span != 0) outRect.right = sizePx
            if (position / span < (count - 1) / span) outRect.bottom = sizePx
            return
        }
        if (position == count - 1) return
        if (isVertical(parent)) outRect.bottom = sizePx else outRect.right = sizePx
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val p = paint ?: return
        val vertical = isVertical(parent)
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (vertical) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + sizePx).toFloat(), p)
            } else {
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + sizePx).toFloat(), child.bottom.toFloat(), p)
            }
        }
    }
}
