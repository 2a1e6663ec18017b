/*
 * Small string helpers over android.text.TextUtils.isEmpty, which counts both null and "" as
 * empty: one throws on empty input and one maps it to null.
 */
package com.ixmerex.apksure.utils;

public class TextUtils {
    public static String requireNonEmpty(String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            throw new RuntimeException("String is empty");
        } else {
            return str;
        }
    }

    public static boolean isEmpty(String str) {
        return android.text.TextUtils.isEmpty(str);
    }

    public static String getNullIfEmpty(String str) {
        return isEmpty(str) ? null : str;
    }
}
