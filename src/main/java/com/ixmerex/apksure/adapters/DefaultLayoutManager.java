/*
 * Builds layout managers for RecyclerViews: a vertical linear list, or a grid that also gets a
 * spacing decoration between cells. The decoration splits a fixed gap across the columns so that
 * every gap between neighbouring cells comes out equal.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DefaultLayoutManager  {
    public LinearLayoutManager vertical(RecyclerView view) {
        // A null view, or a view without a context, yields a null manager instead of an exception.
        Context context = (view != null ? view.getContext() : null);
        return context != null ? new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) : null;
    }

    public GridLayoutManager gridLayout(RecyclerView view, int column, int orientation) {
        // A zero or negative column count is treated as 1, which also keeps the decoration from
        // dividing by zero.
        if (column <= 0) {
            column = 1;
        }
        final GridLayoutManager result = new GridLayoutManager(view.getContext(), column);
        result.setOrientation(orientation);
        // Every call adds one more decoration to the view, 3 pixels with no outer edges, so
        // calling this twice on the same view doubles the spacing.
        view.addItemDecoration(new GridSpacingItemDecoration(column, 3, false));
        result.setSmoothScrollbarEnabled(true);
        return result;
    }

    private static final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is taken as the position modulo spanCount, which holds only while every
            // item spans a single column.
            int position = parent.getChildAdapterPosition(view);
            // item position
            int column = position % spanCount;
            // item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount;
                // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) {
                    // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Example with 3 columns and spacing 3: the left and right offsets are 0/2, 1/1
                // and 2/0, so each inner gap is 2+1 = 1+2 = 3 and the outer edges are 0.
                outRect.left = column * spacing / spanCount;
                // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    // Only rows after the first get top spacing, so the grid has no gap above its
                    // first row.
                    outRect.top = spacing;
                }
            }
        }
    }
}
