/*
 * Keeps a list of notification keys whose positions supply the notification ids.
 * updateTaskNotification builds a progress notification for a task and posts it under its key's
 * id, adding the key on first sight. cancelAllNotification cancels every id in use and empties the
 * list. On Android O and later, the channel is created the first time the manager is fetched.
 */
package com.ixmerex.apksure.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixmerex.apksure.flag.Progress;
import com.ixmerex.apksure.task.ITask;
import com.ixmerex.apksure.task.TaskNotificationValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A service that shows one notification per running task (its name and progress), and runs
 * callbacks on the main thread.
 */
public abstract class NotificationService extends Service {

    private static final String CHANNEL = "apksure_tasks";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index i holds the key for notification id i+1; every access synchronizes on the list itself.
     */
    private final List<NotificationValue> mValues = new ArrayList<>();

    protected final Handler getHandler() {
        return mHandler;
    }

    /** Runs r on the main thread; token tags the message so it can be removed with the task. */
    protected final boolean postOnMainThread(Runnable r, Object token) {
        // Posting at the current uptime runs r as soon as the queue allows, just as post does. The
        // token overload lets removeCallbacksAndMessages(token) drop it later.
        return mHandler.postAtTime(r, token, SystemClock.uptimeMillis());
    }

    private NotificationManager manager() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. The lookup makes the channel get created once rather
        // than on every call.
        if (nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(CHANNEL) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Tasks", NotificationManager.IMPORTANCE_LOW));
        }
        return nm;
    }

    private int idOf(NotificationValue value) {
        synchronized (mValues) {
            // indexOf compares with equals, so equal keys share an id. Starting from an empty
            // list, the first key gets 1, a different second key gets 2, and the first key again
            // gets 1.
            int index = mValues.indexOf(value);
            if (index < 0) {
                mValues.add(value);
                index = mValues.size() - 1;
            }
            return index + 1;
        }
    }

    protected final boolean addTaskNotification(ITask task, String message) {
        return updateTaskNotification(task, message);
    }

    protected final boolean updateTaskNotification(ITask task, String message) {
        // A null task, or no available manager, returns false without posting anything.
        NotificationManager nm = task != null ? manager() : null;
        if (nm == null) {
            return false;
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL) : new Notification.Builder(this);
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(task.getName()).setOnlyAlertOnce(true);
        Progress progress = task.getProgress();
        if (progress != null) {
            // A maximum of 100 with a determinate bar, so progress values are read as percentages.
            builder.setProgress(100, progress.getProgress(), false);
        }
        // A new key is built on each call, so an id is reused only if this TaskNotificationValue
        // equals a stored one.
        nm.notify(idOf(new TaskNotificationValue(task)), builder.build());
        return true;
    }

    protected final boolean cancelAllNotification(String message) {
        NotificationManager nm = manager();
        synchronized (mValues) {
            if (nm != null) {
                // Ids run from 1 to size, matching idOf. Clearing afterwards restarts the
                // numbering at 1.
                for (int i = 1; i <= mValues.size(); i++) {
                    nm.cancel(i);
                }
            }
            mValues.clear();
        }
        return true;
    }
}
