/*
 * Gives each item the same fixed pixel offsets, whatever its position in the list.
 */
package com.ixmerex.apksure.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Pads every item by the given left, top, right and bottom pixels. */
public class RecyclerPaddingDecoration extends RecyclerView.ItemDecoration {
    private final int mLeft, mTop, mRight, mBottom;

    public RecyclerPaddingDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets of neighbours add up. With top 8 and bottom 8, a vertical list has 16 pixels
        // between two items but 8 above the first.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
