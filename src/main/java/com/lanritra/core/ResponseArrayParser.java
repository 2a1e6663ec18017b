/*
 * Narrows ResponseParser so that one Response becomes a list of items.
 */
package com.lanritra.core;

import com.lanritra.api.Response;

import java.util.List;

public interface ResponseArrayParser<T> extends ResponseParser<List<T>> {
    @Override
    List<T> parse(Response response);
}
