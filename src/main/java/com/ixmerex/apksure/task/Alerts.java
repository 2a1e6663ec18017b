package com.ixmerex.apksure.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Shows task errors on the screen in the foreground: screens register while resumed and
 * unregister when paused. With no screen registered an error is shown as a toast.
 */
public final class Alerts {

    private static WeakReference<Activity> sForeground;

    private Alerts() {
    }

    public static synchronized void register(Activity activity) {
        sForeground = new WeakReference<>(activity);
    }

    public static synchronized void unregister(Activity activity) {
        if (sForeground != null && sForeground.get() == activity) {
            sForeground = null;
        }
    }

    public static void displayError(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity;
            synchronized (Alerts.class) {
                activity = sForeground != null ? sForeground.get() : null;
            }
            if (activity != null && !activity.isFinishing()) {
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
            } else if (context != null) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
