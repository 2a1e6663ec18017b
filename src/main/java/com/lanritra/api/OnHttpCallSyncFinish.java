package com.lanritra.api;

/**
 * An abstract class, so an implementation cannot extend another class.
 */
public abstract class OnHttpCallSyncFinish<T> {

    /**
     * Call when http call finish.
     * @param success flag for success or not.
     * @param message the error message.
     * @param response the callback argument.
     */
    public abstract void onHttpSyncFinish(boolean success, String message, T response);
}
