/*
 * Base class for file tasks whose source is an ApkFile, so the task reports its source's package
 * name.
 */
package com.ixmerex.apksure.apk;

import com.ixmerex.apksure.file.FileTask;

public abstract class ApkFileTask<T extends ApkFile, M> extends FileTask<T, M> implements ApkFile {
    public ApkFileTask(T from, M to) {
        super(from, to);
    }

    @Override
    public final String getPackageName() {
        // Null when the task has no source.
        T from = getFrom();
        return from != null ? from.getPackageName() : null;
    }
}
