/*
 * Animates its own layout height between a folded height and the height its content measures to.
 * initExpand sets the starting state and folded height; without it the folded height is 0.
 * toggleExpand flips the state, measures the content, animates the layout params' height from the
 * current height, and notifies the listener at once rather than when the animation ends.
 */
package com.ixmerex.apksure.ui.view.expandlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A layout that folds to a given height and opens to its content's height, animated. */
public class ExpandLayout extends FrameLayout {
    public interface OnToggleExpandListener {
        void onToggleExpand(boolean toggleExpand);
    }

    private boolean mExpanded;
    private int mCollapseHeight;
    /**
     * Animation length in milliseconds; 300 unless setAnimationDuration changes it.
     */
    private long mDuration = 300L;
    private OnToggleExpandListener mListener;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts open or folded to collapseHeight pixels. */
    public void initExpand(boolean expanded, int collapseHeight) {
        mExpanded = expanded;
        mCollapseHeight = collapseHeight;
        if (!expanded) {
            // When starting open, the height is left as the layout params declare it.
            setHeight(collapseHeight);
        }
    }

    public void setAnimationDuration(long duration) {
        mDuration = duration;
    }

    public void setOnToggleExpandListener(OnToggleExpandListener listener) {
        mListener = listener;
    }

    public void toggleExpand() {
        mExpanded = !mExpanded;
        // Measuring at the current width with no height limit gives the content's full height,
        // even while folded.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        int full = getMeasuredHeight();
        ValueAnimator animator = mExpanded ? ValueAnimator.ofInt(getHeight(), full)
                : ValueAnimator.ofInt(getHeight(), Math.min(mCollapseHeight, full));
        animator.setDuration(mDuration);
        // Each frame writes the height into the layout params, and setLayoutParams requests a new
        // layout.
        animator.addUpdateListener(a -> setHeight((int) a.getAnimatedValue()));
        animator.start();
        if (mListener != null) {
            // Called as the animation starts, with the new state.
            mListener.onToggleExpand(mExpanded);
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params, as before the view has a parent, height changes are ignored.
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
