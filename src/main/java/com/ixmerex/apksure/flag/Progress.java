package com.ixmerex.apksure.flag;

/** Progress of a task in percent, and its texts by code (done, total, speed). */
public interface Progress {
    int getProgress();

    String getText(int what);
}
