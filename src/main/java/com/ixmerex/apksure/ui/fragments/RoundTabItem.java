/*
 * Displays one RoundTabBar.Item as a clickable title and reports clicks on itself to a selection
 * listener, passing the item it holds.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixmerex.apksure.R;

class RoundTabItem extends FrameLayout implements View.OnClickListener {
    private TextView mTvTitle;
    private RoundTabBar.Item item;
    private RoundTabBar.OnItemSelectedListener onItemSelectedListener;

    public RoundTabItem(Context context) {
        this(context, null);
    }

    public RoundTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.round_tabbar_item, this);
        mTvTitle = inflate.findViewById(R.id.tv_title);
        setOnClickListener(this);
        // FrameLayout skips its own drawing by default; clearing this flag lets onDraw run for
        // this view.
        setWillNotDraw(false);
    }

    public void setItem(RoundTabBar.Item item) {
        this.item = item;
        // A null title leaves the text view's text and visibility as the layout set them; the size
        // and color below are applied either way.
        if (item.getTitle() != null) {
            mTvTitle.setText(item.getTitle());
            mTvTitle.setVisibility(VISIBLE);
        }
        mTvTitle.setTextSize(item.getTitleSize());
        // getTitleColor is read as a color resource id and resolved here.
        mTvTitle.setTextColor(getResources().getColor(item.getTitleColor()));
    }

    public void setOnSelectedListener(RoundTabBar.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onClick(View v) {
        // Passes the held item, which is null if setItem was never called; with no listener set
        // the click does nothing.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(item);
    }
}
