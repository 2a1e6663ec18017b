package com.lanritra.core;

import com.lanritra.api.Response;

/**
 * Converts a server Response into the typed result of a call.
 */
public interface Parser<T> {

    T parse(Response response);

    /**
     * Runs after parse; what it returns is the call's result.
     */
    interface OnParseFinish<T> {
        T onParseFinish(T t);
    }

}
