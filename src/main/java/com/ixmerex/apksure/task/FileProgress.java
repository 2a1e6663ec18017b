/*
 * Holds byte counts for a transfer (done, total and a per-second speed) and turns them into a
 * whole percentage and formatted strings for the Progress interface.
 */
package com.ixmerex.apksure.task;

import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.utils.FileSize;

public class FileProgress implements Progress {

    private long mDone;
    private long mTotal;

    public FileProgress(long done, long total) {
        mDone = done;
        mTotal = total;
    }

    public long getTotalLength() {
        return mTotal;
    }

    public long getDoneLength() {
        return mDone;
    }

    public long getBytePerSpeed() {
        return mBytePerSpeed;
    }

    public String getSpeed() {
        String speed = FileSize.format(mBytePerSpeed);
        // The FileSize.format output gets "/s" appended, and a null or empty result gives null
        // instead.
        return speed != null && !speed.isEmpty() ? speed + "/s" : null;
    }

    private long mBytePerSpeed;

    public FileProgress setPerSpeedBytes(long speedPerByte) {
        // A negative speed is ignored and the previous value is kept.
        if (speedPerByte >= 0) {
            mBytePerSpeed = speedPerByte;
        }
        return this;
    }

    public final String getTotal() {
        return FileSize.format(mTotal);
    }

    public final String getDone() {
        return FileSize.format(mDone);
    }

    @Override
    public int getProgress() {
        int progress = 0;
        if (mTotal > 0 && mDone > 0) {
            // The math is done in double, so a large done count cannot overflow before the
            // division; for example, 512 done of 2048 gives 25. A total or done of zero leaves the
            // result at 0.
            progress = (int) (mDone * 100d / mTotal);
        }
        return progress;
    }

    @Override
    public String getText(int what) {
        String text = null;
        // Selector 1231 returns the done size, 1232 the total and 1233 the speed; any other value
        // returns null.
        switch (what) {
            case 1231:
                text = getDone();
                break;
            case 1232:
                text = getTotal();
                break;
            case 1233:
                text = getSpeed();
                break;
        }
        return text;
    }

    public boolean setTotal(long total) {
        // A zero or negative total is rejected with false and the old value is kept; the
        // constructor does no such check.
        if (total <= 0) {
            return false;
        }
        mTotal = total;
        return true;
    }

    public boolean setDone(long done) {
        if (done < 0) {
            return false;
        }
        mDone = done;
        return true;
    }

    @Override
    public String toString() {
        return mDone + " " + mTotal + " " + mBytePerSpeed + " " + super.toString();
    }

}
