/*
 * Base for tasks that keeps the latest status, progress and result from each update it sends, and
 * lets another thread pause the worker. A call to pause(true) saves the current status in a fresh
 * Integer that serves as a lock and marks the task paused. The worker calls checkPauseAndWait at
 * points of its choosing and blocks on that lock until pause(false) or a cancel wakes it.
 * Subclasses react through onStatusUpdate and onStatusChanged.
 */
package com.ixmerex.apksure.task;

import com.ixmerex.apksure.flag.Canceler;
import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.utils.saf.Debug;

public abstract class Task extends Canceler implements ITask {

    private Result mResult;
    private Progress mProgress;
    private int mStatus;

    protected void onStatusChanged(int oldStatus, int newStatus) {
    }

    private boolean mDisableDoing;

    public final boolean notifyUpdate(int status_what, int arg1, String message, Object data, OnTaskUpdate listener) {
        return notifyUpdate(status_what, arg1, message, this, data, listener);
    }

    /**
     * Without a listener nothing is recorded and false is returned; the status, progress and
     * result are stored only when a listener is given.
     */
    protected final boolean notifyUpdate(int status_what, int arg1, String message, ITask task, Object data, OnTaskUpdate listener) {
        if (listener != null) {
            int oldStatus = mStatus;
            mStatus = status_what;
            if (data != null) {
                // Progress data replaces the stored progress and Result data replaces the stored
                // result; data of other types is passed on but not kept.
                if (data instanceof Progress) {
                    mProgress = (Progress) data;
                } else if (data instanceof Result) {
                    mResult = (Result) data;
                }
            }

            onStatusUpdate(status_what, arg1, message, task, data);

            // onStatusChanged runs after the listener, and only when the status actually differs:
            // -2008 to -2004 triggers it, but -2004 to -2004 does not.
            listener.onTaskUpdated(status_what, arg1, message, task, data);
            if (oldStatus != status_what) {
                onStatusChanged(oldStatus, status_what);
            }
            return true;
        }
        return false;
    }

    protected void onStatusUpdate(int status_what, int arg1, String message, ITask task, Object data) {
    }

    public final boolean isDisableDoing() {
        return mDisableDoing;
    }

    public final void setDisableDoing(boolean disableParserBeforeKate, String message) {
        if (disableParserBeforeKate != mDisableDoing) {
            mDisableDoing = disableParserBeforeKate;
            Debug.D("Set task  doing disable " + (message == null ? "." : message));
        }
    }

    private Integer mPausedStatus;
    private volatile boolean mPauseNotified;

    @Override
    public final boolean pause(boolean pause, String message) {
        final Integer paused = mPausedStatus;
        if (pause) {
            // A distinct Integer instance is used as the lock for waiting threads.
            mPauseNotified = false;
            // A repeated pause keeps the first saved status, so a resume restores the status from
            // before the first pause.
            if (paused == null) {
                mPausedStatus = new Integer(mStatus);
            }
            Debug.D("Paused task " + this + " " + (message == null ? "." : message));
            mStatus = -2004;
        } else if (paused != null) {
            Debug.D("Resume task " + this + " " + (message != null ? message : "."));
            notifyPauseWait("While pause call " + (message == null ? "." : message));
            // The saved status is restored after waiters are woken; mPausedStatus itself is
            // cleared by the worker in checkPauseAndWait.
            mStatus = paused;
        }
        return true;
    }

    private boolean notifyPauseWait(String message) {
        boolean notified = false;
        Integer priceless = mPausedStatus;
        if (priceless != null) {
            synchronized (priceless) {
                Debug.D("Notify task pause all wait " + (message == null ? "." : message));
                // The flag is set under the lock before notifyAll, so a waiter checking it in its
                // loop cannot miss the wakeup or resume on a spurious one.
                mPauseNotified = true;
                priceless.notifyAll();
                notified = true;
            }
        }
        return notified;
    }

    public final boolean isPaused() {
        return mPausedStatus != null;
    }

    protected final boolean checkPauseAndWait(Object data, OnTaskUpdate listener, String message) {
        boolean paused = false;
        Integer priceless = mPausedStatus;
        Debug.D("mPausedStatus" + mPausedStatus);
        if (priceless != null) {
            synchronized (priceless) {
                try {
                    Debug.D("Paused task and block wait " + (message != null ? message : "."));
                    notifyUpdate(-2004, 0, "Paused.", data, listener);
                    // The loop guards against spurious wakeups; only notifyPauseWait sets the flag
                    // to true.
                    while (!mPauseNotified) {
                        priceless.wait();
                    }
                    mPausedStatus = null;
                    Debug.D("Wake up paused task wait " + this + " " + (message != null ? message : "."));
                    notifyUpdate(-2007, 0, "Resumed.", data, listener);
                    paused = true;
                } catch (InterruptedException e) {
                    Debug.E("Exception check pause wait " + (message == null ? "." : message) + " e=" + e, e);
                    e.printStackTrace();
                }
            }
        }
        return paused;
    }

    @Override
    public final Result getResult() {
        return mResult;
    }

    protected final boolean setStatus(int status) {
        mStatus = status;
        return true;
    }

    @Override
    protected void onCancelChanged(boolean cancelable, String message) {
        super.onCancelChanged(cancelable, message);
        // Turning cancel on also releases a worker blocked in checkPauseAndWait, which would
        // otherwise wait for a resume.
        if (cancelable) {
            notifyPauseWait("While cancel called " + (message == null ? "." : message));
        }
    }

    @Override
    public final Progress getProgress() {
        return mProgress;
    }

    @Override
    public final int getStatus() {
        return mStatus;
    }
}
