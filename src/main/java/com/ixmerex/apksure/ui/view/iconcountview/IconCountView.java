package com.ixmerex.apksure.ui.view.iconcountview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerex.apksure.R;

/**
 * A like mark with its count (the square's and the tag lists' "useful" chips): a heart that is
 * filled when selected and the number beside it; or, with setTagText, a plain label.
 */
public class IconCountView extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mText;
    private boolean mState;
    private long mCount;

    public IconCountView(Context context) {
        this(context, null);
    }

    public IconCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setPadding(size / 4, 0, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(false);
    }

    public boolean getState() {
        return mState;
    }

    public void setState(boolean selected) {
        mState = selected;
        mIcon.setImageResource(selected ? R.drawable.ic_common_like_true : R.drawable.ic_common_like_false);
    }

    public void setCount(long count) {
        mCount = Math.max(0, count);
        mText.setText(String.valueOf(mCount));
    }

    /** A like given (true) or taken back (false): the mark follows and the count moves by one. */
    public void praiseChange(boolean selected) {
        if (selected == mState) return;
        setState(selected);
        setCount(mCount + (selected ? 1 : -1));
    }

    /** Shows text in place of the count, without the mark. */
    public void setTagText(String text) {
        mIcon.setVisibility(GONE);
        mText.setText(text);
    }
}
