package com.lanritra.core;

import com.lanritra.api.Response;

/**
 * Converts a server Response into the typed result of a call.
 */
public interface Parser<T> {

    T parse(Response response);

    interface OnParseFinish<T> {
        void onParseFinish(T t);
    }

}
