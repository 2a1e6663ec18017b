/*
 * Registers itself as a global layout listener on the given root view in its constructor. On each
 * layout pass it compares the root view's height with the visible window frame. A gap above 500
 * pixels counts as the keyboard being open, and the mIsSoftKeyboardOpened flag makes listeners
 * hear only the change of state, not every layout.
 */
package com.ixmerex.apksure.ui.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the soft keyboard opens or closes, judged from how much of the root view
 * the window still shows.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> mListeners = new ArrayList<>();
    private final View mActivityRootView;
    private boolean mIsSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        mActivityRootView = activityRootView;
        // Listening starts at construction, and nothing in this class removes the registration.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mActivityRootView.getWindowVisibleDisplayFrame(r);
        // Example: a root height of 2000 and a visible frame of 0..1200 give heightDiff 800, which
        // opens; a frame of 0..1900 gives 100, which closes.
        int heightDiff = mActivityRootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!mIsSoftKeyboardOpened && heightDiff > 500) {
            mIsSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener add or remove listeners while being notified
            // without a ConcurrentModificationException.
            for (SoftKeyboardStateListener l : new ArrayList<>(mListeners)) {
                l.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff < 500) {
            mIsSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener l : new ArrayList<>(mListeners)) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.remove(listener);
    }
}
