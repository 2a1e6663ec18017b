/*
 * Builds layout managers for a RecyclerView: a vertical, non-reversed list manager, or a grid
 * manager that also attaches a spacing decoration to the same view.
 */
package com.core.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

public final class DefaultLayoutManager {

    /**
     * Returns null instead of throwing when the view or its context is missing.
     */
    public LinearLayoutManager vertical(RecyclerView recyclerView) {
        Context context = recyclerView != null ? recyclerView.getContext() : null;
        return context != null ? new LinearLayoutManager(context, RecyclerView.VERTICAL, false) : null;
    }

    public GridLayoutManager gridLayout(RecyclerView recyclerView, int spin, int orientation,
            boolean isLeftRight) {
        //配置布局
        spin = spin <= 0 ? 1 : spin;
        // The clamped span count is used both here and by the decoration, so the spacing matches
        // the columns; for example, a spin of 0 becomes 1 column.
        GridLayoutManager gridLayout = new GridLayoutManager(recyclerView.getContext(), spin, orientation,
                isLeftRight);
        gridLayout.setOrientation(orientation);
        //配置间距
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spin, 3, false));
        gridLayout.setSmoothScrollbarEnabled(true);//设置滚动条可用
        return gridLayout;
    }
}
