/*
 * Abstract base that stores an upload's source and destination, both fixed at construction.
 */
package com.ixmerex.apksure.adapters.cloud;

public abstract class CloudUpload<T, M> implements Upload<T, M> {
    private final T mFrom;
    private final M mTo;

    public CloudUpload(T from, M to) {
        this.mFrom = from;
        this.mTo = to;
    }

    @Override
    public final T getFrom() {
        return mFrom;
    }

    @Override
    public final M getTo() {
        return mTo;
    }

}
