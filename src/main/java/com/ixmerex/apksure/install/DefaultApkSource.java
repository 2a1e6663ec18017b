/*
 * Walks a caller's list of APK descriptors one at a time. Each nextApk call takes the head off the
 * list and makes it current, and the open, length, name and path accessors all read that current
 * entry. The list is consumed as it goes, so the source can be walked only once. No OBB files and
 * no app name are ever offered.
 */
package com.ixmerex.apksure.install;

import com.ixmerex.apksure.file.FileDescriptor;
import com.ixmerex.apksure.file.NormalFileDescriptor;

import java.io.InputStream;
import java.util.List;

/** The APK files of one package, one after the other; no OBB files. */
public class DefaultApkSource implements ApkSource {

    /**
     * The constructor keeps the caller's own list and nextApk removes from it, so the list must be
     * mutable and the caller sees it empty as the source is read.
     */
    final List<FileDescriptor> mApkFileDescriptors;
    private final String mPackageName;
    private FileDescriptor mCurrentApk;

    public DefaultApkSource(List<FileDescriptor> apkFileDescriptors, String packageName) {
        mApkFileDescriptors = apkFileDescriptors;
        mPackageName = packageName;
    }

    public FileDescriptor getmCurrentApk() {
        return mCurrentApk;
    }

    @Override
    public boolean nextApk() {
        if (mApkFileDescriptors.isEmpty()) {
            return false;
        }
        // Removing index 0 keeps the original order. Before the first true nextApk, mCurrentApk is
        // null, so the accessors need a prior true return.
        mCurrentApk = mApkFileDescriptors.remove(0);
        return true;
    }

    @Override
    public boolean nextObb() {
        return false;
    }

    @Override
    public InputStream openApkInputStream() throws Exception {
        return mCurrentApk.open();
    }

    @Override
    public long getApkLength() throws Exception {
        return mCurrentApk.length();
    }

    @Override
    public String getApkName() throws Exception {
        return mCurrentApk.name();
    }

    @Override
    public String getApkLocalPath() {
        // Only a NormalFileDescriptor carries a file path; any other descriptor gives null.
        return mCurrentApk instanceof NormalFileDescriptor ? ((NormalFileDescriptor) mCurrentApk).getFile().getAbsolutePath() : null;
    }

    @Override
    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public void close() {
    }
}
