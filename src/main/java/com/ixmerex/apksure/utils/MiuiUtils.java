package com.ixmerex.apksure.utils;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.List;

/**
 * MIUI checks: on MIUI before version 12 ("MIUI optimization" on) split APKs fail to install
 * unless the user turns the optimization off, so the store warns first.
 */
public final class MiuiUtils {
    private MiuiUtils() {
    }

    private static String property(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return !property("ro.miui.ui.version.name").isEmpty() || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** MIUI 12 and later install split APKs without the warning. */
    public static boolean isFixedMiui() {
        String name = property("ro.miui.ui.version.name");
        try {
            return name.startsWith("V") && Integer.parseInt(name.substring(1)) >= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether to warn before installing these splits. */
    public static boolean isNotifi(List<?> splits) {
        return splits != null && !splits.isEmpty() && isMiui() && !isFixedMiui();
    }
}
