/*
 * Gathers unrelated, stateless helpers for the screens. No helper keeps anything between calls:
 * each one either works purely on its arguments or reads from the system services, theme or
 * package manager of the context it is given.
 */
package com.ixmerex.apksure.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Small helpers of the store's screens. */
public final class Utils {

    private Utils() {
    }

    /** The lowercase hex MD5 of the text's UTF-8 bytes. */
    public static String getMD5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                // %02x pads each byte to two hex digits and prints negative bytes unsigned, so the
                // result is always 32 characters; e.g. byte 0x0a gives "0a", not "a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    public static boolean apiIsAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value. If the attribute is
        // not in the theme, data keeps its initial 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** The URL of the text, or null when it is no URL. */
    public static URL stringToURL(String text) {
        try {
            // Any text the URL constructor rejects, such as one without a scheme, gives null
            // instead of an exception.
            return new URL(text);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static void hideKeyboard(Fragment fragment) {
        View view = fragment.getView();
        Context context = fragment.getContext();
        // Does nothing before the fragment's view is created, after it is destroyed, or while the
        // fragment is detached.
        if (view != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label. Only the plain text is placed on the clipboard, replacing
        // what was there.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Starts the app anew from its launcher activity. */
    public static void hardRestartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
            // task's existing activities, so the launcher activity starts on an empty back stack.
            // With no launch intent, nothing happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
