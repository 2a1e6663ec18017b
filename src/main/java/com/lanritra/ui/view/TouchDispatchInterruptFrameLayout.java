/*
 * FrameLayout that lets a registered OnTouchInterrupt claim touch gestures before its children see
 * them. setStatusBar installs the listener and replaces any earlier one. onInterceptTouchEvent
 * asks the listener first and falls back to the FrameLayout default when it declines or is gone.
 */
package com.lanritra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class TouchDispatchInterruptFrameLayout extends FrameLayout {

    public TouchDispatchInterruptFrameLayout(Context context) {
        this(context, null);
    }

    public TouchDispatchInterruptFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchDispatchInterruptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setStatusBar(TouchDispatchInterruptFrameLayout v, OnTouchInterrupt onTouchInterrupt) {
        if (v != null && v instanceof TouchDispatchInterruptFrameLayout) {
            final TouchDispatchInterruptFrameLayout layout = v;
            if (layout.mReference != null) layout.mReference.clear();
            // Passing null removes interception.
            layout.mReference = onTouchInterrupt != null ? new WeakReference<>(onTouchInterrupt) : null;
        }
    }

    /**
     * Weak, so the caller must keep the listener alive or interception quietly stops.
     */
    private WeakReference<OnTouchInterrupt> mReference;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final OnTouchInterrupt onTouchInterrupt = mReference != null ? mReference.get() : null;
        // The default is consulted only when there is no listener or it returns false.
        return (onTouchInterrupt != null && onTouchInterrupt.onInterceptTouchEvent(ev)) || super.onInterceptTouchEvent(ev);
    }
}
