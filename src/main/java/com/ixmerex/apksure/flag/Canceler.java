package com.ixmerex.apksure.flag;

/** Holds a cancel flag; subclasses hear of each change through onCancelChanged. */
public class Canceler {
    private volatile boolean mCanceled;

    public boolean cancel(boolean cancel, String message) {
        if (mCanceled == cancel) {
            return false;
        }
        mCanceled = cancel;
        onCancelChanged(cancel, message);
        return true;
    }

    public final boolean isCanceled() {
        return mCanceled;
    }

    protected void onCancelChanged(boolean cancelable, String message) {
    }
}
