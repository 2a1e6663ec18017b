/*
 * Reports the end of a recording with its flag, its time and the file path.
 */
package com.lanritra.api.audio;

public interface OnRecordFinish {
    void onRecordFinish(boolean record, long time, String filePath);
}
