package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for SparkButton (the library is not served): a checkable heart icon; a tap toggles
 * it, scales it up and back, and tells the listener.
 */
public class SparkButton extends AppCompatImageView {
    private boolean mChecked;
    private SparkEventListener mListener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
        setOnClickListener(v -> {
            setChecked(!mChecked);
            if (mListener != null) {
                mListener.onEvent(this, mChecked);
                mListener.onEventAnimationStart(this, mChecked);
            }
            animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction(() ->
                    animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(() -> {
                        if (mListener != null) {
                            mListener.onEventAnimationEnd(this, mChecked);
                        }
                    }));
        });
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Always the system's star icons: the library's active and inactive image attributes in
        // the AttributeSet are not read.
        setImageResource(checked ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setEventListener(SparkEventListener listener) {
        mListener = listener;
    }
}
