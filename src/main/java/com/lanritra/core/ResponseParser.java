/*
 * Converts a single Response into a result of type T.
 */
package com.lanritra.core;

import com.lanritra.api.Response;

public interface ResponseParser<T> {
    T parse(Response response);

}
