/*
 * Wraps a java.io.File as a FileDescriptor, reading its name and length from the file on each
 * call.
 */
package com.ixmerex.apksure.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** A FileDescriptor of a file on the device. */
public class NormalFileDescriptor implements FileDescriptor {
    private final File mFile;

    public NormalFileDescriptor(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    @Override
    public String name() {
        return mFile.getName();
    }

    @Override
    public long length() {
        // File.length returns 0 for a missing file rather than throwing.
        return mFile.length();
    }

    @Override
    public InputStream open() throws Exception {
        // Each call opens a new stream, which the caller must close.
        return new FileInputStream(mFile);
    }
}
