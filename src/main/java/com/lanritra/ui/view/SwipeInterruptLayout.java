/*
 * Extends the swipe-refresh layout so that an optional callback, set through the touchIntercept
 * binding attribute, can claim touch events before the layout's own interception logic runs.
 */
package com.lanritra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.databinding.BindingAdapter;

import csdk.core.ui.view.SwipeRefreshLayout;

import java.lang.ref.WeakReference;

public class SwipeInterruptLayout
        extends SwipeRefreshLayout {

    /**
     * Held weakly, so the layout does not keep the callback alive; once it is collected,
     * interception falls back to the superclass.
     */
    private WeakReference<OnTouchInterrupt> interceptCallback;

    public SwipeInterruptLayout(Context context) {
        this(context, null);
    }

    public SwipeInterruptLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeInterruptLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        OnTouchInterrupt callback = (null != interceptCallback)
                                ? interceptCallback.get() : null;
        // When the callback returns true, short-circuit evaluation skips the superclass check.
        return (null != callback && callback.onInterceptTouchEvent(event))
                || super.onInterceptTouchEvent(event);
    }

    @BindingAdapter("touchIntercept")
    public static void setTouchInterceptCallback(SwipeInterruptLayout layout, OnTouchInterrupt callback) {
        if (null != layout && layout instanceof SwipeInterruptLayout) {
            if (null != layout.interceptCallback) layout.interceptCallback.clear();
            // A null callback drops the reference and restores default interception.
            layout.interceptCallback = (null != callback) ? new WeakReference<>(callback) : null;
        }
    }
}
