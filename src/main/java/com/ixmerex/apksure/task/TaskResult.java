/*
 * Immutable Result that wraps one arbitrary object, which is null when the no-argument constructor
 * is used.
 */
package com.ixmerex.apksure.task;

public final class TaskResult implements Result {
    private final Object mObject;

    public TaskResult() {
        this(null);
    }

    public TaskResult(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }
}
