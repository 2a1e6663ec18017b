package com.ixmerex.apksure.ui.view.pictureselector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The picture grids of posts and comments: a grid that lays out all its rows inside a scrolling page (it does not scroll itself). */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
