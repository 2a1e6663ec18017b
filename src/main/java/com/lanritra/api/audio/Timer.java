/*
 * Stores a fixed timer count that can be read through a final getter.
 */
package com.lanritra.api.audio;

public class Timer {
    private final int mTimerCount;

    public Timer(int timerCount) {
        mTimerCount = timerCount;
    }

    public final int getTimerCount() {
        return mTimerCount;
    }

    /**
     * Compares only its two arguments; the stored count is not used.
     */
    public boolean onTimerCount(int timerCount, int count) {
        return timerCount == count;
    }
}
