package com.ixmerex.apksure.task;

import android.os.Binder;

import com.ixmerex.apksure.flag.Matcher;

import java.util.List;

/** What TaskService's binder offers its clients. */
public abstract class TaskServiceBinder extends Binder {

    /** Adds (or with a null listener removes) a listener of the tasks for action and flag. */
    public abstract boolean listener(String action, Object flag, OnTaskUpdate listener);

    /** The tasks of class cls that matcher matches. */
    public abstract <T extends ITask> List<T> get(Class<T> cls, Matcher matcher);

    /** Sends a command (a status code) to the tasks matcher matches. */
    public abstract boolean enable(int command, Matcher matcher, String message);
}
