package com.ixmerex.apksure.file;

import com.ixmerex.apksure.flag.Named;
import com.ixmerex.apksure.task.Task;

/**
 * A task that moves something from a source to a target (a download, an upload, an install).
 * Its name is the source's name.
 */
public abstract class FileTask<F, T> extends Task {
    private final F mFrom;
    private T mTo;

    public FileTask(F from, T to) {
        mFrom = from;
        mTo = to;
    }

    public final F getFrom() {
        return mFrom;
    }

    public final T getTo() {
        return mTo;
    }

    protected final void setTo(T to) {
        mTo = to;
    }

    @Override
    public String getName() {
        return mFrom instanceof Named ? ((Named) mFrom).getName() : String.valueOf(mFrom);
    }
}
