/*
 * Stand-in for DslTabLayout's ViewPager1Delegate (com.angcyo.tablayout, not served here): keeps a
 * ViewPager and a DslTabLayout on the same page in both directions.
 */
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager1Delegate extends ViewPager.SimpleOnPageChangeListener implements DslTabLayout.ViewPagerDelegate {
    private final ViewPager viewPager;
    private final DslTabLayout dslTabLayout;
    private final Boolean forceSmoothScroll;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout, Boolean forceSmoothScroll) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        this.forceSmoothScroll = forceSmoothScroll;
        viewPager.addOnPageChangeListener(this);
        if (dslTabLayout != null) {
            dslTabLayout.setupViewPager(this);
            dslTabLayout.setCurrentItem(viewPager.getCurrentItem(), false, false);
        }
    }

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout) {
        this(viewPager, dslTabLayout, null);
    }

    public static ViewPager1Delegate install(ViewPager viewPager, DslTabLayout dslTabLayout, Boolean forceSmoothScroll) {
        return new ViewPager1Delegate(viewPager, dslTabLayout, forceSmoothScroll);
    }

    public static ViewPager1Delegate install(ViewPager viewPager, DslTabLayout dslTabLayout) {
        return new ViewPager1Delegate(viewPager, dslTabLayout, null);
    }

    /**
     * Only the page selection reaches the tabs in this stub. The library's delegate also forwards
     * scroll offsets and scroll state to the tab layout.
     */
    @Override
    public void onPageSelected(int position) {
        if (dslTabLayout != null && dslTabLayout.getCurrentItemIndex() != position) {
            dslTabLayout.setCurrentItem(position, false, false);
        }
    }

    @Override
    public void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser) {
        if (reselect) {
            return;
        }
        // Neighbouring pages scroll smoothly unless forceSmoothScroll says otherwise.
        boolean smooth = forceSmoothScroll != null ? forceSmoothScroll : Math.abs(toIndex - fromIndex) <= 1;
        viewPager.setCurrentItem(toIndex, smooth);
    }
}
