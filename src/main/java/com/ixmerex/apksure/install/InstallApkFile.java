/*
 * Carries one install request, a package file path and the package name it should install as,
 * across Android component boundaries as a Parcelable. The path can be replaced later, its file
 * name serves as the display name, and two requests are equal when their paths match.
 */
package com.ixmerex.apksure.install;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class InstallApkFile implements Parcelable, Install {

    private String mPackageFile;
    private String mTargetPackageName;

    public InstallApkFile(String packageFile, String targetPackageName) {
        mPackageFile = packageFile;
        mTargetPackageName = targetPackageName;
    }

    /**
     * A null parcel leaves both fields null; the read order must match the write order in
     * writeToParcel.
     */
    private InstallApkFile(Parcel source) {
        if (source != null) {
            mPackageFile = source.readString();
            mTargetPackageName = source.readString();
        }
    }

    public final String getTargetPackageName() {
        return mTargetPackageName;
    }

    public String getPackageFile() {
        return mPackageFile;
    }

    public void setPackageFile(String file) {
        mPackageFile = file;
    }

    /**
     * A null or empty path gives null; otherwise the last path element, so "/sdcard/a/b.apk"
     * yields "b.apk".
     */
    @Override
    public final String getName() {
        String ret = null;
        final String file = mPackageFile;
        if (file != null && file.length() > 0) {
            ret = new File(file).getName();
        }
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPackageFile);
        dest.writeString(mTargetPackageName);
    }

    public static final Creator<InstallApkFile> CREATOR = new Creator<InstallApkFile>() {

        @Override
        public InstallApkFile createFromParcel(Parcel source) {

            return new InstallApkFile(source);
        }

        @Override
        public InstallApkFile[] newArray(int size) {

            return new InstallApkFile[size];
        }

    };

    /**
     * Only the path counts: null or a different type gives false, and two requests with null paths
     * are not equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;

        if (o == null) {
            ret = super.equals(o);

        } else {
            String v = null;
            if (o instanceof InstallApkFile) {
                v = ((InstallApkFile) o).mPackageFile;
            }

            final String file = mPackageFile;
            if (file != null && v != null) {
                ret = file.equals(v);
            }
        }

        return ret;
    }
}
