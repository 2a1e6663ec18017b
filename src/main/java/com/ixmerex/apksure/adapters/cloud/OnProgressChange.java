/*
 * Callback that receives the task, its file length, the written length and an interval percentage.
 */
package com.ixmerex.apksure.adapters.cloud;

public interface OnProgressChange {
    void onProgressChanged(CloudTask cloudTask, long fileLength, long writeLength, double intervalPercent);

}
