/*
 * Abstract base for IDownload that keeps the source and destination given at construction and
 * returns them unchanged.
 */
package com.ixmerex.apksure.adapters.cloud;

public abstract class Download<T, M> implements IDownload<T, M> {

    private final T mFrom;
    private final M mTo;

    public Download(T from, M to) {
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
