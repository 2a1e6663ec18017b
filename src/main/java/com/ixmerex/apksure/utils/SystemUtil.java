/*
 * Reads the device's brand and model strings straight from android.os.Build, without caching or
 * reformatting them.
 */
package com.ixmerex.apksure.utils;

import android.os.Build;

/** The device's brand and model. */
public final class SystemUtil {
    private SystemUtil() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
