/*
 * Stacks a mark over its count and turns a tap into a one-way selection. The view builds its icon
 * and count itself. The click handler selects the mark, raises the count by one and tells the
 * listener. setState and setCount let the owner set the starting state and total without calling
 * the listener, so they should be used before the first tap.
 */
package com.ixmerex.apksure.ui.view.iconcountviewvert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerex.apksure.R;

/**
 * The game detail's like and dislike marks: the mark over its count. A tap selects the mark (the
 * count goes up by one) and tells the listener; a selected mark stays selected.
 */
public class IconCountDialogViewVert extends LinearLayout {

    public interface OnSelectedStateChangedListener {
        void select(boolean isSelect);
    }

    private final ImageView mIcon;
    public final TextView mCountView;
    private boolean mState;
    private long mCount;
    private OnSelectedStateChangedListener mListener;

    public IconCountDialogViewVert(Context context) {
        this(context, null);
    }

    public IconCountDialogViewVert(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon is 24 dp square; at density 2 that is 48 px.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.CENTER);
        addView(mCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(false);
        setOnClickListener(v -> {
            // A tap on a selected mark does nothing, so the count can go up only once and the
            // listener is only ever called with true.
            if (mState) return;
            setState(true);
            setCount(mCount + 1);
            if (mListener != null) mListener.select(true);
        });
    }

    public void setState(boolean selected) {
        mState = selected;
        mIcon.setImageResource(selected ? R.drawable.ic_common_like_true : R.drawable.ic_common_like_false);
    }

    public void setCount(long count) {
        // Counts below zero are shown as 0, so setCount(-3) shows "0".
        mCount = Math.max(0, count);
        mCountView.setText(String.valueOf(mCount));
    }

    public void setOnStateChangedListener(OnSelectedStateChangedListener listener) {
        mListener = listener;
    }
}
