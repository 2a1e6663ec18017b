/*
 * Subclasses reach the task service through getTaskBinder, which holds the binder from the latest
 * connection change.
 */
package com.ixmerex.apksure.model;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.ixmerex.apksure.api.OnServiceConnectChange;
import com.ixmerex.apksure.task.TaskServiceBinder;

/** A model that keeps the task service's binder while the service is connected. */
public abstract class AbsTaskServerModel extends Model implements OnServiceConnectChange {

    private TaskServiceBinder mTaskBinder;

    @Override
    public void onServiceConnectChange(Context context, ComponentName name, IBinder service) {
        // A null service or a binder of any other type clears the field, so getTaskBinder returns
        // null unless a TaskServiceBinder is held.
        mTaskBinder = service instanceof TaskServiceBinder ? (TaskServiceBinder) service : null;
    }

    protected final TaskServiceBinder getTaskBinder() {
        return mTaskBinder;
    }
}
