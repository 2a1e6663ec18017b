/*
 * Declares one action that runs on invoke and returns an int.
 */
package com.lanritra.api;

public interface Invoker {
    int invoke();
}
