/*
 * Carries what an APK upload produced. Identity fields are fixed by the constructor, and public
 * file and size fields are filled in afterwards and read by ApkUploadRequest.
 */
package com.ixmerex.apksure.apk.backup;

import com.ixmerex.apksure.adapters.cloud.CloudPath;
import com.ixmerex.apksure.task.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ApkUploadResult implements Result {
    private final String mName;
    private final String mVersionName;
    private final String mCpu;
    private final long mVersionCode;
    private final String mPackageName;
    public CloudPath mIconFile;
    public CloudPath mMainApkFile;
    /**
     * Stays 0 until set; the publish request sends it as the size.
     */
    public long mPackageSize;
    public File mainApkURL;
    /**
     * Starts empty, not null; each file's name and length become one split entry in the publish
     * request.
     */
    public List<File>splitsUrl = new ArrayList<>();


    /**
     * abi is stored as mCpu and returned by getCpu.
     */
    public ApkUploadResult(String pkgName, String name, long vCode, String vName, String abi) {
        this.mPackageName = pkgName;
        this.mVersionCode = vCode;
        this.mVersionName = vName;
        this.mName = name;
        this.mCpu = abi;
    }

    public String getName() {
        return mName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public long getVersionCode() {
        return mVersionCode;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public CloudPath getIconFile() {
        return mIconFile;
    }

    public CloudPath getMainApkFile() {
        return mMainApkFile;
    }

    public String getCpu() {
        return mCpu;
    }

    public long getPackageSize() {
        return mPackageSize;
    }
}
