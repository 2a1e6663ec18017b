/*
 * Iterator-style source of APK files: callers advance with nextApk, then read the current APK's
 * stream, name, path and length; close does nothing by default.
 */
package com.ixmerex.apksure.model.apksource;

import java.io.InputStream;

public interface ApkSource extends AutoCloseable {
    boolean nextApk() throws Exception;
    InputStream openApkInputStream() throws Exception;
    String getApkName() throws Exception;
    String getApkLocalPath() throws Exception;
    long getApkLength() throws Exception;

    @Override
    default void close() throws Exception {}

    default String getAppName() {
        return null;
    }
}
