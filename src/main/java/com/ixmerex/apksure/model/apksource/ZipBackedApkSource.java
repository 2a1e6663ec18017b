/*
 * APK source whose current APK also exposes its zip entry.
 */
package com.ixmerex.apksure.model.apksource;

import java.util.zip.ZipEntry;

public interface ZipBackedApkSource extends ApkSource {
    ZipEntry getEntry();
}
