/*
 * Gates all SDK logcat output: each method checks a level bit in Log.mLog (1 for D and TD, 4 for W
 * and TW, 2 for E and TE) or a marker-file mode before writing through android.util.Log. Short
 * overloads pass a null tag, which resolves to TAG. The T variants take an extra value that is
 * written only in marker-file mode; otherwise they fall back to plain D, W or E without it.
 */
package com.lanritra.core.debug;

import com.lanritra.api.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class Debug {

    private static final String TAG = "imSdk";

    private Debug() {
    }

    /**
     * Cache for the marker-file check: -1 until isPrintEncrypt first runs, then 1 if the file
     * existed and 0 if not.
     */
    private static int mEncrypt = -1;

    private static boolean isPrintEncrypt() {
        if (mEncrypt < 0) {
            mEncrypt = new File("/sdcard/.csdk").exists() ? 1 : 0;
            return false;
        }
        return mEncrypt > 0;
    }

    /**
     * Passes when marker-file mode is on or the level bit is set; for example mLog = 5 lets levels
     * 1 and 4 through, while 5 & 2 = 0 blocks errors.
     */
    private static boolean isPrint(int log) {
        return isPrintEncrypt() || (Log.mLog & log) > 0;
    }

    public static void D(Object msg) {
        if (isPrint(1)) {
            D(null, msg);
        }
    }

    public static void D(String tag, Object msgObj) {
        if (isPrint(1)) {
            // Non-String objects are logged through toString, and a null message writes nothing.
            String msg = msgObj != null ? (msgObj instanceof String ? ((String) msgObj) : msgObj.toString()) : null;
            if (msg != null)
                android.util.Log.d(tag == null || tag.length() <= 0 ? TAG : tag, msg);
        }
    }

    public static void W(Object msg) {
        if (isPrint(4)) {
            W(null, msg);
        }
    }

    public static void W(String tag, Object msgObj) {
        if (isPrint(4)) {
            String msg = msgObj != null ? (msgObj instanceof String ? ((String) msgObj) : msgObj.toString()) : null;
            if (msg != null)
                android.util.Log.w(tag == null || tag.length() <= 0 ? TAG : tag, msg);
        }
    }

    public static void TD(String msg, Object encrypt) {
        if (isPrint(1)) {
            TD(null, msg, encrypt);
        }
    }

    public static void TD(String tag, String msg, Object encrypt) {
        if (isPrint(1)) {
            // Outside marker-file mode the encrypt value is dropped and a null msg logs nothing;
            // in marker mode a null msg becomes an empty string, and a non-null encrypt is
            // appended after a space between two fixed marker characters.
            if (!isPrintEncrypt()) {
                if (msg != null)
                    D(tag, msg);
            } else
                android.util.Log.d(tag == null || tag.length() <= 0 ? TAG : tag,
                        new StringBuilder().append(msg == null ? "" : msg).append(encrypt != null ? " \u3010" + encrypt + "\u3011" : "").toString());
        }
    }

    /**
     * Not gated itself; the three-argument overload does the level check.
     */
    public static void TW(Object msg, Object encrypt) {
        TW(null, msg, encrypt);
    }

    public static void TW(String tag, Object msg, Object encrypt) {
        if (isPrint(4)) {
            if (!isPrintEncrypt()) {
                if (msg != null)
                    W(tag, msg);
            } else
                android.util.Log.w(tag == null || tag.length() <= 0 ? TAG : tag,
                        new StringBuilder().append(msg == null ? "" : msg).append(encrypt != null ? " \u3010" + encrypt + "\u3011" : "").toString());
        }
    }

    public static void TE(Object msg, Object encrypt) {
        TE(null, msg, encrypt);
    }

    public static void TE(String tag, Object msg, Object encrypt) {
        if (isPrint(2)) {
            if (!isPrintEncrypt()) {
                if (msg != null)
                    E(tag, msg, null);
            } else
                android.util.Log.e(tag == null || tag.length() <= 0 ? TAG : tag,
                        new StringBuilder().append(msg == null ? "" : msg).append(encrypt != null ? " \u3010" + encrypt + "\u3011" : "").toString());
        }
    }

    public static void E(Object msg) {
        if (isPrint(2)) {
            E(msg, null);
        }
    }

    public static void E(Object msg, Throwable throwable) {
        if (isPrint(2)) {
            E(null, msg, throwable);
        }
    }

    public static void E(String tag, Object msgObj, Throwable throwable) {
        if (isPrint(2)) {
            tag = tag == null || tag.length() <= 0 ? TAG : tag;
            String msg = msgObj != null ? (msgObj instanceof String ? ((String) msgObj) : msgObj.toString()) : null;
            if (msg != null) {
                if (throwable != null) {
                    // The stack trace is captured as text and appended after the message; a null
                    // message suppresses the whole entry even when a throwable is given.
                    StringWriter sw = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(sw));
                    android.util.Log.e(tag, msg + " Exception stack trace:\n" + sw);
                } else
                    android.util.Log.e(tag, msg);
            }
        }
    }

}
