package com.lanritra.api;

/**
 * Define a common listener object for CSDK, It not defined any method to do.
 * This define for callback object common use.
 */
public interface Listener {
}
