package com.ixmerex.apksure.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Questions about the apps on the device. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Whether the package is installed. */
    public static boolean checkApkExists(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
