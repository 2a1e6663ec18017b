/*
 * Stand-in for angcyo's DslTabLayout (com.angcyo.tablayout, not served by any registry here): a
 * horizontal row whose children are the tabs. Clicking a child selects it (the selected child has
 * isSelected() true) and tells the pager delegate, which turns the pager to that page.
 */
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DslTabLayout extends LinearLayout {

    /** Turns a pager when a tab is picked; set by ViewPager1Delegate / ViewPager2Delegate. */
    public interface ViewPagerDelegate {
        void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
    }

    private int currentItemIndex = -1;
    private ViewPagerDelegate viewPagerDelegate;
    private final java.util.List<kotlin.jvm.functions.Function4<Integer, Integer, Boolean, Boolean, kotlin.Unit>> indexActions = new java.util.ArrayList<>();

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    public void setupViewPager(ViewPagerDelegate delegate) {
        viewPagerDelegate = delegate;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(visibleTabs().indexOf(v), true, true));
        child.setSelected(visibleTabs().indexOf(child) == currentItemIndex);
    }

    /** Calls action(fromIndex, toIndex, reselect, fromUser) on each tab selection. */
    public void observeIndexChange(kotlin.jvm.functions.Function4<Integer, Integer, Boolean, Boolean, kotlin.Unit> action) {
        indexActions.add(action);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, true, false);
    }

    public void setCurrentItem(int index, boolean notify) {
        setCurrentItem(index, notify, false);
    }

    /**
     * Selects the tab at index. notify passes the choice to the pager delegate; fromUser says the
     * user picked it.
     */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        int from = currentItemIndex;
        currentItemIndex = index;
        java.util.List<View> tabs = visibleTabs();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(tabs.indexOf(getChildAt(i)) == index);
        }
        if (notify && viewPagerDelegate != null) {
            viewPagerDelegate.onSetCurrentItem(from, index, from == index, fromUser);
        }
        if (notify) {
            for (kotlin.jvm.functions.Function4<Integer, Integer, Boolean, Boolean, kotlin.Unit> a : indexActions) a.invoke(from, index, from == index, fromUser);
        }
    }

    /** The tabs that are not gone: a tab's index among them is its page's. */
    private java.util.List<View> visibleTabs() {
        java.util.List<View> tabs = new java.util.ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getVisibility() != GONE) tabs.add(getChildAt(i));
        return tabs;
    }
}
