/*
 * Immutable request carrying one read cursor, a long fixed at construction with no setter.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

public class SessionReadMarkReq {

    private final long readCursor;

    public SessionReadMarkReq(long readCursor) {
        this.readCursor = readCursor;
    }

    public long getReadCursor() {
        return readCursor;
    }
}
