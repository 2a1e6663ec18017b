/*
 * Draws a custom indicator over a TabLayout and sets the built-in indicator's height to zero so
 * only the custom one shows. Callers pass pager scroll progress into onPageScrollChange, which
 * interpolates the indicator's left and right edges between two adjacent tabs, hands them to the
 * indicator and requests a redraw. dispatchDraw then paints the indicator on top of the tabs.
 */
package com.ixmerex.apksure.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.ixmerex.apksure.ui.view.indicators.DachshundIndicator;

/** A TabLayout whose indicator follows the pager as it scrolls, drawn by an animated indicator. */
public class DachshundTabLayout extends TabLayout {

    /**
     * Null until setAnimatedIndicator runs; while null, scroll updates and drawing both skip the
     * indicator.
     */
    private DachshundIndicator mIndicator;

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectedTabIndicatorHeight(0);
    }

    public void setAnimatedIndicator(DachshundIndicator indicator) {
        mIndicator = indicator;
        // Places the new indicator on the selected tab straight away, or on the first tab when
        // none is selected and the position is -1.
        onPageScrollChange(getSelectedTabPosition() < 0 ? 0 : getSelectedTabPosition(), 0, 0);
    }

    /** Moves the indicator between the tab at position and the next, by offset (0 to 1). */
    public void onPageScrollChange(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator == null || getChildCount() == 0) {
            return;
        }
        // The tab strip is TabLayout's first child, and the tab views are its children.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        View from = strip.getChildAt(position);
        if (from == null) {
            return;
        }
        // On the last tab, position + 1 is clamped, so to equals from and the edges stay put.
        View to = strip.getChildAt(Math.min(position + 1, strip.getChildCount() - 1));
        // For example, from spanning 0..100 and to spanning 100..250 at offset 0.5 give start 50
        // and end 175.
        float start = from.getLeft() + (to.getLeft() - from.getLeft()) * positionOffset;
        float end = from.getRight() + (to.getRight() - from.getRight()) * positionOffset;
        mIndicator.setBounds(start, end, getHeight());
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mIndicator != null) {
            mIndicator.draw(canvas);
        }
    }
}
