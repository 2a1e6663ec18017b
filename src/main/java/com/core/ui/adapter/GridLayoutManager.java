/*
 * Grid layout manager that runs the normal layout pass and then moves a sole
 * ListAdapter.EMPTY_TYPE child to the centre of its parent by calling layout on the child
 * directly.
 */
package com.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Center a lone empty-view item inside the parent
        if (getChildCount() == 1) {
            View child = getChildAt(0);
            if (child != null && ListAdapter.EMPTY_TYPE == getItemViewType(child)) {
                ViewParent parent = child.getParent();
                if (parent != null && parent instanceof View) {
                    int childWidth = child.getWidth();
                    int childHeight = child.getHeight();

                    View view = (View)parent;
                    // The right shift halves the leftover space: a 1080-wide parent and a 600-wide
                    // child give left 240. A child larger than its parent gets a negative offset.
                    int left = (view.getWidth() - childWidth) >> 1;
                    int top = (view.getHeight() - childHeight) >> 1;

                    child.layout(left, top, left + childWidth, top + childHeight);
                }
            }
        }
    }
}
