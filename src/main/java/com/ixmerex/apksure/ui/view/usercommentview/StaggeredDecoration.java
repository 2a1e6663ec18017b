/*
 * Adds a fixed top inset to a single child of the RecyclerView it decorates, leaving other
 * children with the default offsets.
 */
package com.ixmerex.apksure.ui.view.usercommentview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 瀑布流容器间隔
 */

public class StaggeredDecoration extends RecyclerView.ItemDecoration {
    public StaggeredDecoration() {
        super();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only adapter position 1 gets a 121-pixel top inset; the others keep the offsets set by
        // super.
        if (parent.getChildAdapterPosition(view) == 1) {
            outRect.top = 121;
        }
    }
}
