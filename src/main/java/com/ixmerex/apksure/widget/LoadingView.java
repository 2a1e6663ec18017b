/*
 * Builds its layout in code: a vertical, centred LinearLayout holding a ProgressBar above a
 * TextView whose text callers set.
 */
package com.ixmerex.apksure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text under it, shown while a list loads. */
public class LoadingView extends LinearLayout {

    private final TextView mText;

    public LoadingView(Context context) {
        // Delegating here keeps the building of the children in one place, so the spinner and the
        // text exist whichever constructor ran.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The order of the addView calls is the order on screen: spinner first, text under it.
        addView(new ProgressBar(context));
        mText = new TextView(context);
        addView(mText);
    }

    public void setLoadingText(CharSequence text) {
        mText.setText(text);
    }
}
