/*
 * Progress of one upload part: bytes done, percent, speed, position and file.
 */
package com.ixmerex.apksure.apk;

public class UploadHuaweiSubTask {
    long done = 0;
    int percent = 0;
    long speed = 0;
    int position;
    GameUploadTask.ApkFileUploadPack file;
}
