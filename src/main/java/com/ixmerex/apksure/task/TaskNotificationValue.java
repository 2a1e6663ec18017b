/*
 * Notification value keyed by the task's class name plus its hash code in hex, so values built for
 * tasks with the same key compare equal and hash alike.
 */
package com.ixmerex.apksure.task;

import com.ixmerex.apksure.notification.NotificationValue;

public class TaskNotificationValue extends NotificationValue {
    public TaskNotificationValue(ITask task) {
        mKey = task != null ? task.getClass().getName() + "@" + Integer.toHexString(task.hashCode()) : null;
    }

    private final String mKey;

    @Override
    public boolean equals(Object obj) {
        String key = (obj != null && obj instanceof TaskNotificationValue) ? ((TaskNotificationValue) obj).mKey : null;
        String myKey = mKey;
        // Matching non-null keys make two values equal; in every other case, including a null key
        // on either side, the superclass decides.
        if (key != null && myKey != null && key.equals(myKey)) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return mKey != null ? mKey.hashCode() : super.hashCode();
    }

}
