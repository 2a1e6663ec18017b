package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for robertlevonyan's Chip (the library is not served): a rounded label; a tap
 * toggles its selected state and tells the select listener.
 */
public class Chip extends AppCompatTextView {

    private OnSelectClickListener mOnSelectClickListener;
    private boolean mSelectable = true;
    private final GradientDrawable mBackground = new GradientDrawable();

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(24, 8, 24, 8);
        mBackground.setCornerRadius(48);
        mBackground.setColor(0xFFE0E0E0);
        setBackground(mBackground);
        setOnClickListener(v -> {
            if (!mSelectable) {
                return;
            }
            setSelected(!isSelected());
            if (mOnSelectClickListener != null) {
                mOnSelectClickListener.onSelectClick(this, isSelected());
            }
        });
    }

    public void setChipBackgroundColor(int color) {
        mBackground.setColor(color);
        setBackground(mBackground);
    }

    /** A chip that is not selectable ignores taps. */
    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        mOnSelectClickListener = listener;
    }

    public OnSelectClickListener getOnSelectClickListener() {
        return mOnSelectClickListener;
    }
}
