/*
 * Holds a downloaded file path and its CloudApkFile in final fields; either may be null, as in the
 * already-installed result, which has no path.
 */
package com.ixmerex.apksure.download;

import com.ixmerex.apksure.task.Result;

public final class CloudApkDownloadResult implements Result {

    private final CloudApkFile mCloudApk;
    private final String mPath;

    public CloudApkDownloadResult(String path, CloudApkFile cloudApk) {

        mCloudApk = cloudApk;
        mPath = path;
    }

    public String getPath() {

        return mPath;
    }

    public String getPackageName() {

        // Null when the result was built without a CloudApkFile.
        return (mCloudApk != null ? mCloudApk.getPackageName() : null);
    }

    public CloudApkFile getCloudApk() {

        return mCloudApk;
    }
}
