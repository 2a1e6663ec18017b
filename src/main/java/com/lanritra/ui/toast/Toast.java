/*
 * Shows text in a centered, non-focusable window added straight to the WindowManager and removes
 * it after a delay. mTimer holds the removal runnable and, through it, the binding of the window
 * on screen. A second show therefore reuses that view, cancels its pending removal and reposts it
 * with the new text. The runnable removes the view only while it is still mTimer, and dismiss runs
 * it at once.
 */
package com.lanritra.ui.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.core.debug.Debug;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkToastBinding;

public final class Toast {

    /**
     * Carries the binding so a later show can reach the showing view and update its text.
     */
    private abstract static class Timer implements Runnable {
        private Timer(CsdkToastBinding toastBinding) {
            this.mToastBinding = toastBinding;
        }

        private final CsdkToastBinding mToastBinding;
    }

    private Timer mTimer;

    public synchronized boolean show(Context context, CharSequence text, int timer) {
        if (text == null) {
            return false;
        }
        final Object windowManager = context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null || !(windowManager instanceof WindowManager)) {
            return false;
        }
        final WindowManager manager = (WindowManager) windowManager;
        Timer timer1 = mTimer;
        CsdkToastBinding binding = timer1 != null ? timer1.mToastBinding : null;
        View view = binding != null ? binding.getRoot() : null;
        // A toast is still up: its pending removal is cancelled so the delayed post below restarts
        // the countdown.
        if (view != null)
            view.removeCallbacks(mTimer);
        else {

            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.csdk_toast, null, false);
            if (viewDataBinding == null || !(viewDataBinding instanceof CsdkToastBinding))
                return false;
            binding = (CsdkToastBinding) viewDataBinding;
            view = viewDataBinding.getRoot();
            if (view == null)
                return false;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // TYPE_TOAST from KitKat on, TYPE_PHONE before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Not focusable, so the toast window does not take key input from the window beneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


            params.gravity = Gravity.CENTER;
            params.format = PixelFormat.RGBA_8888;
            params.y = 0;
            //设置y轴
            params.y = 0;
            Debug.D("QQQQQQQQQQQ aa QQQQQ  " + view);
            manager.addView(view, params);
            Debug.D("QQQQQQQQQQQQQQQQ  " + view);
            // view is reassigned above, so the anonymous class needs an effectively final copy.
            final View finalView = view;
            timer1 = new Timer(binding) {
                @Override
                public void run() {
                    final Timer timer2 = mTimer;
                    // A timer that is no longer registered does nothing, and clearing mTimer first
                    // makes the next show inflate a fresh view.
                    if (timer2 != null && timer2 == this) {
                        mTimer = null;
                        manager.removeView(finalView);
                    }
                }
            };
            mTimer = timer1;
        }
        if (timer1 == null || view == null || binding == null)
            return false;
        binding.setMessage(text != null ? text.toString() : null);
        // Caps and defaults the delay: 15000 becomes 10000, -1 becomes 2000, and 3000 or even 0 is
        // kept.
        if (timer >= 10000)
            timer = 10000;
        else if (timer < 0)
            timer = 2000;
        // The same timer object is reposted, so it still equals mTimer when it fires.
        view.postDelayed(timer1, timer);
        return true;
    }

    /**
     * Removes the toast now; a queued removal that still runs later finds mTimer cleared and does
     * nothing.
     */
    public boolean dismiss() {
        final Timer timer = mTimer;
        if (timer != null) {
            timer.run();
            return true;
        }
        return false;
    }
}
