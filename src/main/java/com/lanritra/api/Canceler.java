/*
 * Cancel contract shaped like Future.cancel, where the flag says whether a running task may be
 * interrupted.
 */
package com.lanritra.api;

public interface Canceler {
    boolean cancel(boolean mayInterruptIfRunning);
}
