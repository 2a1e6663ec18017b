/*
 * Single-method contract that takes an object and returns a boolean.
 */
package com.lanritra.api;

public interface Dispatcher {
    boolean dispatch(Object obj);
}
