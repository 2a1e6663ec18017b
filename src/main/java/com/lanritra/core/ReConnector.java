/*
 * A Runnable retry step. Each run passes the current attempt number to onRetry, starting at 0, and
 * then increments it; getRetrySchedule maps that count to a delay.
 */
package com.lanritra.core;

public abstract class ReConnector implements Runnable {
    private int mRetryCount = 0;

    public final int getRetryCount() {
        return mRetryCount;
    }

    public final int getRetrySchedule() {
        // For example, a count of 0 gives 5000, 3 gives 30000, and 10 or more gives -1.
        if (mRetryCount < 0 || mRetryCount >= 10) {
            return -1;
        } else if (mRetryCount == 0) {
            return 5000;
        } else {
            return mRetryCount * 10000;
        }
    }

    @Override
    public final void run() {
        onRetry(mRetryCount++);
    }

    protected abstract void onRetry(int retryCount);

}
