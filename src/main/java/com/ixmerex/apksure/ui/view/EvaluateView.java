/*
 * Builds a horizontal pair of check boxes, praise then tread, whose text shows their counts.
 * initChecked sets state and counts without telling the listener. Each tap goes through
 * onBoxClick, which unchecks the other box when the tapped one becomes checked and then reports
 * both states.
 */
package com.ixmerex.apksure.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A like box and a dislike box with their counts. Checking one unchecks the other; the listener
 * hears the new state of both.
 */
public class EvaluateView extends LinearLayout {

    public interface OnEvaluateClickListener {
        void onEvaluateClick(boolean isPraise, boolean isTread);
    }

    public final CheckBox cbPraise;
    public final CheckBox cbTread;
    /**
     * Optional; while it is null, taps still toggle the boxes.
     */
    private OnEvaluateClickListener mListener;

    public EvaluateView(Context context) {
        this(context, null);
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        cbPraise = new CheckBox(context);
        cbTread = new CheckBox(context);
        addView(cbPraise);
        addView(cbTread);
        cbPraise.setOnClickListener(v -> onBoxClick(cbPraise, cbTread));
        cbTread.setOnClickListener(v -> onBoxClick(cbTread, cbPraise));
    }

    /**
     * Click listeners fire only on user clicks, not on setChecked, so this does not reach the
     * evaluate listener.
     */
    public void initChecked(boolean praise, boolean tread, int praiseCount, int treadCount) {
        cbPraise.setChecked(praise);
        cbTread.setChecked(tread);
        cbPraise.setText(String.valueOf(praiseCount));
        cbTread.setText(String.valueOf(treadCount));
    }

    public void setOnEvaluateClickListener(OnEvaluateClickListener listener) {
        mListener = listener;
    }

    /**
     * CheckBox has already toggled clicked before its click listener runs, so isChecked is the new
     * state. Example: with praise checked, tapping tread checks it, unchecks praise and reports
     * (false, true); tapping tread again reports (false, false).
     */
    private void onBoxClick(CheckBox clicked, CheckBox other) {
        if (clicked.isChecked()) {
            other.setChecked(false);
        }
        if (mListener != null) {
            mListener.onEvaluateClick(cbPraise.isChecked(), cbTread.isChecked());
        }
    }
}
