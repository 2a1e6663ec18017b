/*
 * Animates a snapshot of a view flying into another view. The fluent setters collect the activity,
 * the source, the destination, the duration and an optional listener. startAnimation then draws
 * the source into a bitmap and lays a copy over the activity's content view. It moves and shrinks
 * that copy onto the destination and removes it at the end.
 */
package com.ixmerex.apksure.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Flies a copy of a view (an app icon) from where it stands to a destination view (the download
 * button), shrinking it on the way, on top of the activity's content.
 */
public class CircleAnimationUtil {
    private Activity mActivity;
    private View mTarget;
    private View mDest;
    private int mMoveDuration = 600;
    private Animator.AnimatorListener mListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        mTarget = view;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        mDest = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        mMoveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        mListener = listener;
        return this;
    }

    public void startAnimation() {
        // When something is missing or the source has not been measured, no animation runs. The
        // listener's onAnimationEnd is still called, with null, so the caller's follow-up still
        // happens.
        if (mActivity == null || mTarget == null || mDest == null || mTarget.getWidth() <= 0) {
            if (mListener != null) {
                mListener.onAnimationEnd(null);
            }
            return;
        }
        ViewGroup root = mActivity.findViewById(android.R.id.content);
        // The copy is a bitmap snapshot, so the real view stays in place and unchanged.
        Bitmap bitmap = Bitmap.createBitmap(mTarget.getWidth(), mTarget.getHeight(), Bitmap.Config.ARGB_8888);
        mTarget.draw(new Canvas(bitmap));
        ImageView copy = new ImageView(mActivity);
        copy.setImageBitmap(bitmap);
        int[] from = new int[2], to = new int[2], base = new int[2];
        mTarget.getLocationInWindow(from);
        mDest.getLocationInWindow(to);
        // Window positions minus the content view's position give coordinates inside it. A source
        // at (100, 500) with content at (0, 80) starts the copy at (100, 420).
        root.getLocationInWindow(base);
        root.addView(copy, new ViewGroup.LayoutParams(mTarget.getWidth(), mTarget.getHeight()));
        // X and Y are the copy's top left; scaling to 0.2 happens about its pivot, the centre by
        // default.
        copy.setX(from[0] - base[0]);
        copy.setY(from[1] - base[1]);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(copy, View.X, to[0] - base[0]),
                ObjectAnimator.ofFloat(copy, View.Y, to[1] - base[1]),
                ObjectAnimator.ofFloat(copy, View.SCALE_X, 0.2f),
                ObjectAnimator.ofFloat(copy, View.SCALE_Y, 0.2f));
        set.setDuration(mMoveDuration);
        // The copy is removed before the caller's listener runs, because this listener is added
        // first.
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(copy);
            }
        });
        // The caller's listener is called at start and end like any animator listener; the default
        // duration is 600 ms.
        if (mListener != null) {
            set.addListener(mListener);
        }
        set.start();
    }
}
