package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (the library is not served): one title per
 * page of a ViewPager in a scrolling row; tapping a title shows its page and the current page's
 * title is bold. The titles must match the pager's pages one to one.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabs;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null || titles == null || titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles must match the pages of the ViewPager.");
        }
        mViewPager = vp;
        mTabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 16, 24, 16);
            final int page = i;
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(page));
            mTabs.addView(tab);
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        updateTabs(vp.getCurrentItem());
    }

    public int getCurrentTab() {
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
