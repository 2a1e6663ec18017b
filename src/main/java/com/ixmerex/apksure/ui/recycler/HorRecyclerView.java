/*
 * Works in dispatchTouchEvent, before the row's own handling, by telling the parent whether it may
 * take over the gesture.
 */
package com.ixmerex.apksure.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal row list inside a vertical list: a mostly sideways drag stays with the row, a vertical one goes to the outer list. */
public class HorRecyclerView extends RecyclerView {
    private float mDownX;
    private float mDownY;

    public HorRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claims the gesture at the start so the outer list cannot take it before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Recomputed on each move from the down point. With dx 30 and dy 10 the row keeps
                // the gesture; with dx 5 and dy 20 the outer list may intercept and scroll. A tie
                // stays with the row.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            default:
                // Up, cancel and any other action release the claim, so the next gesture starts
                // afresh.
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
