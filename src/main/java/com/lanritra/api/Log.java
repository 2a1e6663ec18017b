package com.lanritra.api;

/**
 * The SDK's log switch and its plain log calls. mLog holds the level bits that Debug reads: 1
 * debug, 2 error, 4 warning; 0 turns logging off.
 */
public final class Log {

    public static int mLog = 0;

    private static final String TAG = "csdk";

    private Log() {
    }

    /**
     * Returns true when the bits changed.
     */
    public static boolean setLog(int log) {
        boolean changed = mLog != log;
        mLog = log;
        return changed;
    }

    public static void info(Object msg) {
        if ((mLog & 1) > 0) {
            android.util.Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void warn(Object msg) {
        if ((mLog & 4) > 0) {
            android.util.Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void error(Object msg) {
        if ((mLog & 2) > 0) {
            android.util.Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void error(Object msg, Throwable e) {
        if ((mLog & 2) > 0) {
            android.util.Log.e(TAG, String.valueOf(msg), e);
        }
    }
}
