package com.lanritra.api;

import java.util.List;

/**
 * One page of cached rows: the rows read, the cursor they were read from and the total number of
 * rows that match.
 */
public class Page<K, T> {

    private final K mCursor;
    private final List<T> mData;
    private final long mTotal;

    public Page(K cursor, List<T> data, long total) {
        mCursor = cursor;
        mData = data;
        mTotal = total;
    }

    public final K getCursor() {
        return mCursor;
    }

    public final List<T> getData() {
        return mData;
    }

    public final long getTotal() {
        return mTotal;
    }

    public final T getFirst() {
        List<T> data = mData;
        return data != null && !data.isEmpty() ? data.get(0) : null;
    }

    public final T getLast() {
        List<T> data = mData;
        return data != null && !data.isEmpty() ? data.get(data.size() - 1) : null;
    }
}
