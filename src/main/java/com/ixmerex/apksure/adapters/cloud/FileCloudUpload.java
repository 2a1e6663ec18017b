/*
 * Upload whose source is a local File; getFromLength reports the file's size, or zero when the
 * source is null.
 */
package com.ixmerex.apksure.adapters.cloud;

import java.io.File;

public abstract class FileCloudUpload<M> extends CloudUpload<File, M> {
    public FileCloudUpload(File from, M to) {
        super(from, to);
    }

    public final long getFromLength() {
        final File from = getFrom();
        return from != null ? from.length() : 0;
    }

}
