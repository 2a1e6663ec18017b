package com.lanritra.data;

/**
 * An object that takes its fields from decoded JSON. apply returns false when the input does not
 * fit.
 */
public interface JsonDecoder {

    boolean apply(Object jsonDecoded) throws Exception;
}
