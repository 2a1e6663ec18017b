/*
 * Gives the process a single CSDK, built on the first getInstance call and returned to every later
 * one.
 */
package com.lanritra.api.listener;

import com.lanritra.api.CommonCSDK;

/**
 * The SDK's entry point: one CommonCSDK per process.
 */
public final class CSDK extends CommonCSDK {

    private static volatile CSDK sInstance;

    private CSDK() {
        super();
    }

    public static CSDK getInstance() {
        CSDK instance = sInstance;
        if (instance == null) {
            // Read again under the lock so threads that raced past the first check build only one
            // CSDK.
            synchronized (CSDK.class) {
                instance = sInstance;
                if (instance == null) {
                    sInstance = instance = new CSDK();
                }
            }
        }
        return instance;
    }
}
