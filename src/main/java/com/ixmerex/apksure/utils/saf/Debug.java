/*
 * Forwards debug, warning and error messages to the platform log. Any message object is turned
 * into text with String.valueOf, so null prints as "null". Calls without a tag, or with a null or
 * empty tag, log under the shared default tag.
 */
package com.ixmerex.apksure.utils.saf;

import android.util.Log;

/**
 * Static logging front end over android.util.Log; TAG is used for the one-argument calls.
 */
public final class Debug {

    private static final String TAG = "ApkSure";

    private Debug() {
    }

    public static void D(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void D(String tag, Object msg) {
        // An empty tag is replaced as well as a null one, e.g. D("", x) logs under the same tag as
        // D(x).
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void W(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void W(String tag, Object msg) {
        Log.w(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void E(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void E(Object msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }

    public static void E(String tag, Object msg, Throwable throwable) {
        Log.e(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg), throwable);
    }
}
