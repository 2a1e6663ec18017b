/*
 * Reads entries out of an archive through one ZipInputStream. nextApk and nextObb each scan
 * forward to the next matching entry, which then becomes current for the length, name and stream
 * accessors. Switching between APK and OBB scans reopens the archive from its start, so each kind
 * is read in its own pass. close releases whatever stream is open.
 */
package com.ixmerex.apksure.install;

import android.content.Context;

import com.ixmerex.apksure.file.FileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The APKs inside an archive (.apks, .xapk, .zip), read in order; files under Android/obb/ are
 * the OBB files.
 */
public class ZipApkSource implements ApkSource {

    private final String mPackageName;
    private final FileDescriptor mZip;
    private ZipInputStream mStream;
    private ZipEntry mEntry;
    /**
     * The kind the open stream is scanning for; a mismatch in next forces a reopen.
     */
    private boolean mObb;

    public ZipApkSource(Context context, String packageName, FileDescriptor zip) {
        mPackageName = packageName;
        mZip = zip;
    }

    private boolean next(boolean obb) throws Exception {
        // Reopening on a change of kind restarts from the first entry. For example, after the
        // APKs, the first nextObb reads the archive again from the top, since OBB entries may lie
        // before the current position.
        if (mStream == null || obb != mObb) {
            if (mStream != null) {
                mStream.close();
            }
            mStream = new ZipInputStream(mZip.open());
            mObb = obb;
        }
        for (ZipEntry e; (e = mStream.getNextEntry()) != null; ) {
            String name = e.getName();
            // For example, "Android/obb/com.x/main.1.com.x.obb" counts as an OBB, while "base.apk"
            // at any depth counts as an APK. Directory entries never match.
            boolean isObb = name.startsWith("Android/obb/") && name.endsWith(".obb");
            if (!e.isDirectory() && (obb ? isObb : name.endsWith(".apk"))) {
                mEntry = e;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean nextApk() throws Exception {
        return next(false);
    }

    @Override
    public boolean nextObb() throws Exception {
        return next(true);
    }

    @Override
    public InputStream openApkInputStream() {
        // The wrapper reads the current entry from the shared stream. Its close does nothing, so a
        // caller closing it leaves the ZipInputStream open and the scan can go on.
        return new java.io.FilterInputStream(mStream) {
            @Override
            public void close() {
            }
        };
    }

    @Override
    public long getApkLength() {
        // ZipInputStream reports -1 when the entry's local header does not record its size.
        return mEntry.getSize();
    }

    @Override
    public String getApkName() {
        String name = mEntry.getName();
        // Strips the directory part: "splits/config.en.apk" gives "config.en.apk". A name without
        // '/' stays whole, since lastIndexOf returns -1 and the substring starts at 0.
        return name.substring(name.lastIndexOf('/') + 1);
    }

    @Override
    public String getApkLocalPath() {
        return null;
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
    public void close() throws IOException {
        if (mStream != null) {
            mStream.close();
        }
    }
}
