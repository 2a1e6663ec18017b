package com.ixmerex.apksure.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The vertical store list that holds horizontal rows: it leaves mostly sideways drags to the rows (and the pager around it). */
public class VerRecyclerView extends RecyclerView {
    private float mDownX;
    private float mDownY;

    public VerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - mDownX) > Math.abs(e.getY() - mDownY)) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
